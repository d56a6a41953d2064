/*
 * Robolectric tests of the launch path: a SplashScreen is built and the tests check which activity
 * it starts next, depending on the guide, language and login values saved through Pref. They also
 * check the like table seeding and the upgrade of a version-1 database, both ways of leaving the
 * app guide, and the language dialog on LoginActivity. setUp calls AppHost.start and then reads
 * the application context. The next screen is read back from AppHost, either directly or by
 * polling with waitForStart.
 */
package com.selrenia.posterworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.selrenia.posterworld.Activities.AppGuideActivity;
import com.selrenia.posterworld.Activities.LoginActivity;
import com.selrenia.posterworld.Activities.MainActivity;
import com.selrenia.posterworld.Activities.SplashScreen;
import com.selrenia.posterworld.Models.DBHelper;
import com.selrenia.posterworld.SharedPrefs.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Launch, app guide and language choice. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Every Pref call takes the context, so one instance serves all tests.
     */
    private final Pref pref = new Pref();
    private Context context;

    @Before
    public void setUp() {
        // Runs before the context is read and before any activity is built in a test.
        AppHost.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchSeedsLikeTableThenGuideGoesOnToLogin() {
        Robolectric.buildActivity(SplashScreen.class).setup();

        Activity guide = AppHost.startNext();
        assertTrue(guide instanceof AppGuideActivity);
        // By the time the guide shows on a first launch, the guide flag is set and the like table
        // answers "0" for a user, profile and type triple it has never stored.
        assertTrue(pref.getGuideFlag(context));
        assertEquals("0", new DBHelper(context).getCommentId("1", "1z", "zz"));

        // One click on done must both finish the guide and start LoginActivity.
        guide.findViewById(R.id.btn_guide_done).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(AppHost.startNext() instanceof LoginActivity);
    }

    @Test
    public void laterLaunchGoesToLoginWhenLoggedOutAndToMainWhenLoggedIn() {
        // With the guide flag already set the splash skips the guide, so only the login status
        // decides the target: "OUT" leads to LoginActivity and "LoginAccess" leads to
        // MainActivity.
        pref.setGuideFlag(context, true);
        pref.setLanguageFlag(context, "hi");
        pref.setBasicLoginstatus(context, "OUT");
        Robolectric.buildActivity(SplashScreen.class).setup();
        // waitForStart polls until a start appears, so a start the splash makes after a delay is
        // still caught.
        assertEquals(LoginActivity.class.getName(), waitForStart());
        // The stored language code "hi" must be applied to the default locale during launch.
        assertEquals("hi", Locale.getDefault().getLanguage());

        pref.setBasicLoginstatus(context, "LoginAccess");
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(MainActivity.class.getName(), waitForStart());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoScreenLater() throws InterruptedException {
        pref.setGuideFlag(context, true);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // The splash is paused and stopped before it would open its next screen.
        splash.pause().stop();
        // The real sleep lets any wall-clock delay pass, and AppHost.run(300) then gives queued
        // work a chance to run; no start may follow.
        Thread.sleep(4500);
        AppHost.run(300);
        assertNull(AppHost.nextStarted());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void launchUpgradesVersion1DatabaseAndKeepsItsAddresses() {
        // Builds the "PosterWorld" database by hand at version 1, with one address row, so that
        // launching makes DBHelper upgrade from version 1.
        SQLiteDatabase old = context.openOrCreateDatabase("PosterWorld", Context.MODE_PRIVATE, null);
        old.execSQL("create table liketable(user_id text,profile_id text,utype text,cmtid text,likeflag text)");
        old.execSQL("create table addressdata(address text)");
        old.execSQL("insert into addressdata values ('Pune')");
        old.setVersion(1);
        old.close();

        Robolectric.buildActivity(SplashScreen.class).setup();
        assertTrue(AppHost.startNext() instanceof AppGuideActivity);
        // After the upgrade the like table answers "0" as on a fresh install, and the single
        // "Pune" row in addressdata is still there.
        assertEquals("0", new DBHelper(context).getCommentId("1", "1z", "zz"));
        SQLiteDatabase upgraded = context.openOrCreateDatabase("PosterWorld", Context.MODE_PRIVATE, null);
        assertEquals(1, DatabaseUtils.queryNumEntries(upgraded, "addressdata"));
        upgraded.close();
    }

    @Test
    public void guideFromEasyMenuReturnsToCaller() {
        // The extra "code" = "adapter" marks a guide opened from inside the app; pressing back
        // must finish it without starting any activity.
        Activity guide = Robolectric.buildActivity(AppGuideActivity.class,
                new Intent(context, AppGuideActivity.class).putExtra("code", "adapter")).setup().get();
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void languageDialogStoresChoiceAndRestartsAtSplash() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the dialog shown on setup is expected to save "mr", switch the locale and
        // restart at the splash.
        shadowOf(dialog).clickOnItem(1);

        assertEquals("mr", pref.getLanguageFlag(context));
        assertEquals("mr", Locale.getDefault().getLanguage());
        assertEquals(SplashScreen.class.getName(), waitForStart());
        assertTrue(login.isFinishing());
    }

    /**
     * Returns the class name from the first started intent that AppHost reports. runUntil repeats
     * the lambda until it returns true. The one-element array carries the name out of the lambda,
     * because a lambda can only capture effectively final locals.
     */
    private String waitForStart() {
        String[] name = new String[1];
        AppHost.runUntil(() -> {
            Intent next = AppHost.nextStarted();
            name[0] = next == null ? null : next.getComponent().getClassName();
            return next != null;
        });
        return name[0];
    }
}
