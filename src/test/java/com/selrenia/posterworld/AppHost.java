package com.selrenia.posterworld;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.Fragments.HomeFragmentTrue;
import com.selrenia.posterworld.SharedPrefs.Pref;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * The host's part that Android would do for the app: the backend stand-in, the manifest's
 * providers, the looper and clock, starting the activities the app asks for, and looking at a
 * screen (its texts and a PNG).
 */
public final class AppHost {

    /**
     * Kept across tests so start can stop the previous test's server before it starts a new one.
     */
    private static BackendServer backend;
    /**
     * The server of useServerAnswering, or null when none runs; start and useServerAnswering stop
     * it before replacing it.
     */
    private static HttpServer badServer;
    /**
     * Atomic because the handler counts on the server's executor threads while the test thread
     * reads.
     */
    private static final AtomicInteger badAnswers = new AtomicInteger();
    /**
     * The active network saved by the first setOnline call, so that going back online restores
     * that same object; start clears it.
     */
    private static NetworkInfo network;

    private AppHost() {
    }

    /** Starts the backend stand-in afresh from its seed, points the app at it and creates the providers. */
    public static void start() {
        // A new backend per test, so likes, shares and comments from one test never show up in the
        // next.
        if (backend != null) {
            backend.stop();
        }
        if (badServer != null) {
            // Stops at once, without waiting for exchanges in progress, so a late answer still
            // sleeping is dropped.
            badServer.stop(0);
            badServer = null;
        }
        // The saved network belonged to the previous test's application.
        network = null;
        // Port 0 lets the system pick a free port; baseUrl carries the chosen one.
        backend = BackendServer.start(0);
        // Tests read this property as well (HomeTest builds slide URLs from it), so it must name
        // the backend once start returns.
        System.setProperty(PV2APIClient.BASE_URL_PROPERTY, backend.baseUrl());
        // The authority must be the one the manifest gives PicassoProvider, or Picasso gets no
        // context before the first image loads.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selrenia.posterworld.com.squareup.picasso");
    }

    /** Points the app back at the backend stand-in. */
    public static void useBackend() {
        System.setProperty(PV2APIClient.BASE_URL_PROPERTY, backend.baseUrl());
    }

    /** Points the app at an address where nothing listens, so every request fails at once. */
    public static void useNoServer() {
        System.setProperty(PV2APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
    }

    /**
     * Points the app at a server that answers every request with the given body after the delay,
     * as a backend in trouble would: JSON the app reads as a broken answer, or text it cannot read.
     */
    public static void useServerAnswering(String body, long delayMillis) {
        // Only one such server at a time; stop(0) also drops answers it has not yet sent.
        if (badServer != null) {
            badServer.stop(0);
        }
        try {
            // Port 0 picks a free port; a backlog of 0 means the system default.
            badServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reset before the new server starts, so answersGiven counts only this server's answers.
        badAnswers.set(0);
        // With the default executor every exchange runs on the dispatcher thread, so one delayed
        // answer would hold up all other requests.
        badServer.setExecutor(Executors.newCachedThreadPool());
        badServer.createContext("/", exchange -> {
            // The delay comes before the headers, so the client sees nothing until it ends; that
            // gives a test time to close the screen while the request is open.
            sleep(delayMillis);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Labelled JSON even when the body is not, so the app has to cope with the body
            // itself.
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the char count: "é" is one char but two
            // bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted only after the body is written and the stream closed, so a count above 0
            // means a complete answer went out.
            badAnswers.incrementAndGet();
        });
        badServer.start();
        System.setProperty(PV2APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + badServer.getAddress().getPort() + "/");
    }

    /** How many answers the server of useServerAnswering has given since it started. */
    public static int answersGiven() {
        return badAnswers.get();
    }

    /** Takes the device off the network (false) or puts it back on (true), as the system reports it. */
    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved only once: after going offline the active network is null, and reading it again
        // would lose the original.
        if (network == null) {
            network = connectivity.getActiveNetworkInfo();
        }
        // A null active network is how the system reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    /** Whether a progress dialog of the activity is on screen. */
    public static boolean progressShowing(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Activity is itself a ContextWrapper, so unwrapping must stop at it; without the
            // second check the loop would pass the activity and reach its base context.
            while (owner instanceof ContextWrapper && owner != activity) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // The shown list can still hold dialogs since dismissed, hence isShowing.
            if (dialog instanceof ProgressDialog && dialog.isShowing() && owner == activity) {
                return true;
            }
        }
        return false;
    }

    /** The fragment shown in the main screen's content area. */
    public static Fragment content(AppCompatActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Waits for the home grid, scrolls to the item and taps it as a user would. */
    public static void tapGridItem(AppCompatActivity main, int position) {
        // HomeFragmentFalse has a grid with the same id, so the fragment check makes sure this
        // taps the real home.
        runUntil(() -> {
            RecyclerView grid = main.findViewById(R.id.menuoptions);
            return grid != null && grid.isShown() && grid.getAdapter() != null && content(main) instanceof HomeFragmentTrue;
        });
        // Looked up again, since home may have set a new grid while the wait ran.
        row(main.findViewById(R.id.menuoptions), position).performClick();
    }

    /**
     * Opens a list screen (open taps what leads to it) once for each way its load can go wrong, and
     * checks that the screen gets over it: an answer whose status list is empty or missing closes
     * the progress dialog; after a failed load a search and a category tab do nothing, and a pull to
     * refresh stops whether the request fails or the device is offline. Each time goes back to
     * where open starts.
     */
    public static void listGetsOverBadLoads(AppCompatActivity main, Runnable open) {
        // An empty object and a null result: neither has a usable status list.
        for (String answer : new String[]{"{}", "{\"result\":null}"}) {
            useServerAnswering(answer, 0);
            Fragment list = openList(main, open);
            // If the progress dialog stays, this wait fails after 20 s.
            runUntil(() -> !progressShowing(main));
            goBack(main, list);
        }

        // Every request now fails, which gives the failed load the next steps need.
        useNoServer();
        Fragment list = openList(main, open);
        runUntil(() -> !progressShowing(main));
        ((EditText) list.getView().findViewById(R.id.search_input)).setText("a");
        LinearLayout tabs = list.getView().findViewById(R.id.layoutHolder);
        // Only some list screens have category tabs.
        if (tabs != null) {
            tabs.getChildAt(0).performClick();
        }
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipeRefreshLayoutvar);
        pullToRefresh(swipe);
        // The refresh must stop after the request fails.
        runUntil(() -> !swipe.isRefreshing());
        // Offline, the refresh must stop without an answer.
        setOnline(false);
        pullToRefresh(swipe);
        runUntil(() -> !swipe.isRefreshing());
        // Back online before leaving, so the screen the test returns to loads normally.
        setOnline(true);
        goBack(main, list);
    }

    /**
     * Does what makes a screen ask the server (ask taps it), then the activity goes away (turned,
     * or closed by the system) before the late answer, unreadable, arrives: the screen, no longer
     * attached, must let it pass.
     */
    public static void leaveBeforeLateAnswer(ActivityController<? extends AppCompatActivity> controller, Runnable ask) {
        // A 500 ms delay leaves time to destroy the activity before the answer arrives.
        useServerAnswering("not json", 500);
        ask.run();
        // Three looper steps take about 30 ms of real time, so the request has gone out but is far
        // from its 500 ms answer.
        run(300);
        // Lifecycle order, as the system would run it.
        controller.pause().stop().destroy();
        runUntil(() -> badAnswers.get() > 0);
        // Real time for the network thread to read the answer and post its callback; run then
        // executes that callback on the main looper, where a crash would fail the test.
        sleep(300);
        run(300);
        // The rest of the test talks to the backend again.
        useBackend();
    }

    private static Fragment openList(AppCompatActivity main, Runnable open) {
        // Remembered so the wait can tell the new screen from the old one; the view check waits
        // until the new one is created.
        Fragment before = content(main);
        open.run();
        runUntil(() -> content(main) != null && content(main) != before && content(main).getView() != null);
        return content(main);
    }

    private static void goBack(AppCompatActivity main, Fragment list) {
        // Switched back first, so the screen returned to loads from the backend and not from the
        // bad server.
        useBackend();
        main.onBackPressed();
        runUntil(() -> content(main) != list);
    }

    /** Stores the seed user asha as logged in, past the guide, as the login screen leaves it. */
    public static void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        Pref pref = new Pref();
        pref.setBasicLoginUserId(context, "PWU-1001");
        pref.setBasicLoginPname(context, "asha");
        pref.setBasicLoginstatus(context, "LoginAccess");
        pref.setGuideFlag(context, true);
    }

    /** Runs the main looper for the given time of the app's clock, letting network threads work. */
    public static void run(long millis) {
        // Steps of 100 ms rounded up: 300 gives three steps, and so does 250 (0, 100, 200).
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // The looper clock is simulated but network threads run in real time; the short sleep
            // lets them work and post their results.
            sleep(10);
        }
    }

    /** Runs the looper until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier condition) {
        // The deadline is on the real clock, since idleFor moves the looper clock on every turn.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Advancing the looper clock lets delayed posts come due.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the app to ask for an activity, then starts it as Android would. */
    public static Activity startNext() {
        // An array holds the result because a lambda cannot assign a local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        runUntil(() -> (next[0] = nextStarted()) != null);
        return startActivity(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity startActivity(Intent intent) {
        try {
            // The intent must name a component; an implicit one has none, and this throws.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, resume and making it visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the new screen's first loads run.
            run(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The row at the position, scrolled into view as a user would; scrolled again while it is not
     * there, since a list whose adapter is set anew (home sets its grid again each time it comes
     * back) starts at the top.
     */
    public static View row(RecyclerView list, int position) {
        runUntil(() -> {
            // Scrolled on every check, since an adapter set anew starts back at the top.
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Not null here, since the wait ended on it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the list's filtering on a worker thread, as Android's filter thread does, and checks that
     * the rows shown stay as they were (only publishResults, on the main thread, may change them);
     * then types the query into the search box and waits for the given row count. Robolectric runs
     * both halves of a Filter at once on the main thread, hence the worker half is called apart.
     */
    public static void searchOnMainThread(EditText search, RecyclerView list, String query, int rows) {
        int before = list.getAdapter().getItemCount();
        Filter filter = ((Filterable) list.getAdapter()).getFilter();
        // Called through ReflectionHelpers because performFiltering is protected.
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query)));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertEquals(before, list.getAdapter().getItemCount());
        search.setText(query);
        runUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Starts a refresh through the listener the screen registered, as a pull on the layout would. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        // The private listener field is read so a refresh can start without simulating a drag.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        // Set first, as a pull would, so a screen that never clears it fails the following wait.
        swipe.setRefreshing(true);
        listener.onRefresh();
    }

    /** The texts a person sees on the activity and the dialogs over it. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view hides its children too.
        if (!view.isShown()) {
            return;
        }
        // Empty texts and views clipped fully out of the window are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window, and any dialog shown over it, into a PNG file. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View decor = dialog.getWindow().getDecorView();
            // A width of 0 means the dialog was never laid out; it is skipped.
            if (dialog.isShowing() && decor.getWidth() > 0) {
                canvas.save();
                // Centred as a dialog shows: root 720x1280 and dialog 600x400 give a shift of (60,
                // 440).
                canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller instead of losing it.
            Thread.currentThread().interrupt();
        }
    }
}
