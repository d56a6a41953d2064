package com.selrenia.posterworld;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selrenia.posterworld.ApiClient.PV2APIClient;
import com.selrenia.posterworld.SharedPrefs.Pref;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * The host's part that Android would do for the app: the backend stand-in, the manifest's
 * providers, the looper and clock, starting the activities the app asks for, and looking at a
 * screen (its texts and a PNG).
 */
public final class AppHost {

    private static BackendServer backend;

    private AppHost() {
    }

    /** Starts the backend stand-in afresh from its seed, points the app at it and creates the providers. */
    public static void start() {
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(0);
        System.setProperty(PV2APIClient.BASE_URL_PROPERTY, backend.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selrenia.posterworld.com.squareup.picasso");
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
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        }
    }

    /** Runs the looper until the condition holds; fails after 20 s. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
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
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = nextStarted()) != null);
        return startActivity(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The row at the position, scrolled into view as a user would; scrolled again while it is not
     * there, since a list whose adapter is set anew (home loads its grid twice) starts at the top.
     */
    public static View row(RecyclerView list, int position) {
        runUntil(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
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
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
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
        if (!view.isShown()) {
            return;
        }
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
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View decor = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && decor.getWidth() > 0) {
                canvas.save();
                canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
