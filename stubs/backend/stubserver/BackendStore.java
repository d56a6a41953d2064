// Stand-in for the PosterWorld app's PHP backend: the in-memory data and the answers of its scripts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Users, item lists, menu, comments and likes, loaded from the seed and changed only in memory.
 * Every answer is {"result": [{"code", "message"}], ...} with the status strings the app compares.
 * Not thread-safe: BackendServer calls it while holding its lock.
 */
final class BackendStore {
    /** Profile fields, named as the register and update forms send them and GetProfileData reads them. */
    private static final String[] PROFILE_FIELDS = {"name", "address", "mobileNo", "emails", "birthday", "website", "rel_type", "about"};

    private final List<JsonObject> users;
    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    private final List<JsonObject> menuOptions;
    private final List<JsonObject> sliderImages;
    private final List<JsonObject> comments;
    private final List<JsonObject> likes;
    private int lastRecordId;
    private int lastUserNumber = 1000;

    private BackendStore(JsonObject seed) {
        users = objects(seed, "users");
        JsonObject seedLists = seed.getAsJsonObject("lists");
        for (String key : seedLists.keySet()) {
            lists.put(key, objects(seedLists, key));
        }
        menuOptions = objects(seed, "menuOptions");
        sliderImages = objects(seed, "sliderImages");
        comments = objects(seed, "comments");
        likes = objects(seed, "likes");
        for (JsonObject record : comments) {
            lastRecordId = Math.max(lastRecordId, number(text(record, "an_id")));
        }
        for (JsonObject record : likes) {
            lastRecordId = Math.max(lastRecordId, number(text(record, "an_id")));
        }
    }

    static BackendStore load(Path seedFile) {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new BackendStore(new Gson().fromJson(reader, JsonObject.class));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed file " + seedFile.toAbsolutePath(), e);
        }
    }

    // ---- list scripts ----

    JsonObject list(String key) {
        return answer(success(), lists.get(key));
    }

    /** PV2menulablecounter: one count per menu option, counted from that option's list. */
    JsonObject menuCounters() {
        JsonArray counters = new JsonArray();
        JsonArray options = new JsonArray();
        for (JsonObject option : menuOptions) {
            List<JsonObject> items = lists.get(text(option, "list"));
            JsonObject counter = new JsonObject();
            counter.addProperty("count", String.valueOf(items == null ? 0 : items.size()));
            counters.add(counter);
            JsonObject shown = new JsonObject();
            shown.addProperty("name", text(option, "name"));
            shown.addProperty("imageurl", text(option, "imageurl"));
            options.add(shown);
        }
        JsonObject answer = answer(success());
        answer.add("counters", counters);
        answer.add("sliderImages", array(sliderImages));
        answer.add("menuOptions", options);
        return answer;
    }

    /** The page a news item's link (its "sampleimg") points at, or null for an unknown id. */
    String newsPage(String id) {
        for (JsonObject item : lists.get("news")) {
            if (text(item, "id").equals(id)) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(text(item, "name"))
                        + "</title></head><body><h1>" + html(text(item, "name")) + "</h1><p>"
                        + html(text(item, "description")) + "</p></body></html>";
            }
        }
        return null;
    }

    // ---- users ----

    JsonObject login(Map<String, String> form) {
        JsonObject user = findUserByName(param(form, "name"));
        if (user == null || !text(user, "passWord").equals(param(form, "passWord"))) {
            return answer(status("login_Failed", "Invalid name or password"));
        }
        JsonObject status = status("login_Success", "Welcome");
        status.addProperty("id", text(user, "id"));
        return answer(status);
    }

    JsonObject register(Map<String, String> form) {
        if (param(form, "name").isEmpty() || param(form, "passWord").isEmpty()) {
            return answer(status("registration_Failed", "Name and password are required"));
        }
        String duplicate = duplicateOf(form, null);
        if (duplicate != null) {
            return answer(status("registration_Failed", duplicate));
        }
        String id = param(form, "id");
        if (id.isEmpty() || findUser(id) != null) {
            do {
                lastUserNumber++;
                id = "PWU-" + lastUserNumber;
            } while (findUser(id) != null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        for (String field : PROFILE_FIELDS) {
            user.addProperty(field, param(form, field));
        }
        user.addProperty("passWord", param(form, "passWord"));
        user.addProperty("mac", param(form, "mac"));
        user.addProperty("urdate", param(form, "urdate"));
        users.add(user);
        return answer(status("registration_Success", "Your user id is " + id));
    }

    JsonObject loadProfile(Map<String, String> form) {
        JsonObject user = findUser(param(form, "id"));
        if (user == null) {
            return answer(status("Error", "Profile not found"), new ArrayList<JsonObject>());
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", text(user, "id"));
        for (String field : PROFILE_FIELDS) {
            profile.addProperty(field, text(user, field));
        }
        List<JsonObject> data = new ArrayList<>();
        data.add(profile);
        return answer(success(), data);
    }

    JsonObject updateProfile(Map<String, String> form) {
        JsonObject user = findUser(param(form, "id"));
        if (user == null) {
            return answer(status("Error", "Profile not found"));
        }
        if (param(form, "name").isEmpty()) {
            return answer(status("Error", "Name is required"));
        }
        String duplicate = duplicateOf(form, user);
        if (duplicate != null) {
            return answer(status("Error", duplicate));
        }
        for (String field : PROFILE_FIELDS) {
            user.addProperty(field, param(form, field));
        }
        return answer(success());
    }

    /** The reason another user (not except) already has the form's name, mobile number or email, or null. */
    private String duplicateOf(Map<String, String> form, JsonObject except) {
        for (JsonObject user : users) {
            if (user == except) {
                continue;
            }
            if (text(user, "name").equalsIgnoreCase(param(form, "name"))) {
                return "Name already registered";
            }
            if (!param(form, "mobileNo").isEmpty() && text(user, "mobileNo").equals(param(form, "mobileNo"))) {
                return "Mobile number already registered";
            }
            if (!param(form, "emails").isEmpty() && text(user, "emails").equalsIgnoreCase(param(form, "emails"))) {
                return "Email id already registered";
            }
        }
        return null;
    }

    private JsonObject findUser(String id) {
        for (JsonObject user : users) {
            if (!id.isEmpty() && text(user, "id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject findUserByName(String name) {
        for (JsonObject user : users) {
            if (!name.isEmpty() && text(user, "name").equalsIgnoreCase(name)) {
                return user;
            }
        }
        return null;
    }

    // ---- comments, likes and shares ----

    /** PV2GetProfileComment: the comments on one item (an_pid = item id, an_utype = its tName), newest first. */
    JsonObject comments(Map<String, String> form) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (text(comment, "an_pid").equals(param(form, "an_pid")) && text(comment, "an_utype").equals(param(form, "an_utype"))) {
                found.add(comment);
            }
        }
        return answer(success(), found);
    }

    /** PV2SaveComment: sqltype Comment, Like, DisLike or Share on the item an_pid / an_utype. */
    JsonObject saveAction(Map<String, String> form) {
        String sqltype = param(form, "sqltype");
        if (sqltype.equals("DisLike")) {
            return dislike(param(form, "an_id"));
        }
        JsonObject item = findItem(param(form, "an_pid"), param(form, "an_utype"));
        if (item == null) {
            return answer(status("Error", "Item not found"));
        }
        switch (sqltype) {
            case "Comment":
                return comment(form, item);
            case "Like":
                return like(form, item);
            case "Share":
                addToCount(item, "sharesC", 1);
                return answer(status("true", "Share Saved Successfully.."));
            default:
                return answer(status("Error", "Unknown sqltype"));
        }
    }

    private JsonObject comment(Map<String, String> form, JsonObject item) {
        if (param(form, "an_comment_data").trim().isEmpty()) {
            return answer(status("Error", "Empty comment"));
        }
        JsonObject comment = record(form);
        comment.addProperty("an_cuname", param(form, "an_cuname"));
        comment.addProperty("an_puname", param(form, "an_puname"));
        comment.addProperty("an_comment_data", param(form, "an_comment_data"));
        comment.addProperty("an_datetime", param(form, "an_datetime").isEmpty() ? now() : param(form, "an_datetime"));
        comments.add(comment);
        addToCount(item, "commentsC", 1);
        return answer(status(text(comment, "an_id"), "Comment Saved Successfully.."));
    }

    /** A second like by the same user on the same item is not counted again; it answers the first like's id. */
    private JsonObject like(Map<String, String> form, JsonObject item) {
        JsonObject like = null;
        for (JsonObject existing : likes) {
            if (!param(form, "an_uid").isEmpty() && text(existing, "an_uid").equals(param(form, "an_uid"))
                    && text(existing, "an_pid").equals(param(form, "an_pid")) && text(existing, "an_utype").equals(param(form, "an_utype"))) {
                like = existing;
            }
        }
        if (like == null) {
            like = record(form);
            likes.add(like);
            addToCount(item, "likes", 1);
        }
        return answer(status(text(like, "an_id"), "Like Saved Successfully.."));
    }

    private JsonObject dislike(String likeId) {
        for (Iterator<JsonObject> it = likes.iterator(); it.hasNext(); ) {
            JsonObject like = it.next();
            if (!likeId.isEmpty() && text(like, "an_id").equals(likeId)) {
                it.remove();
                JsonObject item = findItem(text(like, "an_pid"), text(like, "an_utype"));
                if (item != null) {
                    addToCount(item, "likes", -1);
                }
                return answer(status("true", "Undo Saved Like Successfully.."));
            }
        }
        return answer(status("false", "Like not found"));
    }

    /** A new comment or like record with the next id and the user and item it belongs to. */
    private JsonObject record(Map<String, String> form) {
        lastRecordId++;
        JsonObject record = new JsonObject();
        record.addProperty("an_id", String.valueOf(lastRecordId));
        record.addProperty("an_uid", param(form, "an_uid"));
        record.addProperty("an_pid", param(form, "an_pid"));
        record.addProperty("an_utype", param(form, "an_utype"));
        return record;
    }

    private JsonObject findItem(String id, String type) {
        if (id.isEmpty() || type.isEmpty()) {
            return null;
        }
        for (List<JsonObject> items : lists.values()) {
            for (JsonObject item : items) {
                if (text(item, "id").equals(id) && text(item, "tName").equals(type)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static void addToCount(JsonObject item, String field, int delta) {
        item.addProperty(field, String.valueOf(Math.max(0, number(text(item, field)) + delta)));
    }

    // ---- helpers ----

    static JsonObject status(String code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        return status;
    }

    static JsonObject success() {
        return status("Response", "Success");
    }

    static JsonObject answer(JsonObject status) {
        JsonArray result = new JsonArray();
        result.add(status);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    static JsonObject answer(JsonObject status, List<JsonObject> data) {
        JsonObject answer = answer(status);
        answer.add("Data", array(data));
        return answer;
    }

    private static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) {
            array.add(object);
        }
        return array;
    }

    private static List<JsonObject> objects(JsonObject parent, String key) {
        List<JsonObject> objects = new ArrayList<>();
        JsonArray array = parent.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement element : array) {
                objects.add(element.getAsJsonObject());
            }
        }
        return objects;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String param(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("d-MMM-yyyy hh:mm a", Locale.US).format(new Date());
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
