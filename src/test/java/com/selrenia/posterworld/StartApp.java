package com.selrenia.posterworld;

import android.app.Activity;
import android.content.Intent;

import com.selrenia.posterworld.Activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the app from its launcher activity as the host would,
 * starts each activity the app asks for in turn, then prints the texts of the screen it reached
 * and leaves a PNG of it in target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void launch() throws Exception {
        AppHost.start();
        Activity current = Robolectric.buildActivity(SplashScreen.class).setup().get();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 6000) {
            AppHost.run(100);
            Intent next = AppHost.nextStarted();
            if (next != null && next.getComponent() != null) {
                current = AppHost.startActivity(next);
                quietSince = System.currentTimeMillis();
            }
        }
        AppHost.run(1000);
        System.out.println("Screen: " + current.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(current)) {
            System.out.println("  " + text);
        }
        AppHost.screenshot(current, "target/screen.png");
        System.out.println("Picture: target/screen.png");
    }
}
