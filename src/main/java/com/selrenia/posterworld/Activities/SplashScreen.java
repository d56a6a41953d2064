/*
 * Shows an animated splash screen, then on a background thread waits about 3.5 seconds, applies
 * any saved language and opens the next screen. On first launch, when the guide flag is unset, it
 * records a database row, sets the flag and opens the app guide. On later launches it opens the
 * login screen when the stored login status is OUT or PV2, and the main screen for any other
 * status. onStop interrupts the thread, and the thread's finally block always closes the splash.
 */
package com.selrenia.posterworld.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrenia.posterworld.Models.DBHelper;
import com.selrenia.posterworld.R;
import com.selrenia.posterworld.SharedPrefs.Pref;

import java.util.Locale;

public class SplashScreen extends AppCompatActivity {

    /*Progress Bar Initlie Settings*/
    ProgressBar progressBar;
    /*Pref*/
    Pref preferences;
    /*Runnig Thread Objects*/
    Thread splashthred;
    /*Images animation settings*/
    Animation fromBottom, fromTop;
    ImageView images;
    TextView txt_app_name;
    RelativeLayout layout;
    DBHelper helper;

    /*When we create the first time*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);

         /*Progress Bar Initlie Settings*/
        progressBar = findViewById(R.id.progressBar);
        /*Pref object intlie Settings*/
        preferences = new Pref();

         /*Database Settings*/
        helper = new DBHelper(this);
        // The database is requested on the main thread before the worker starts, so it is open
        // before the first-launch insert.
        helper.getWritableDatabase();
        /*Progress bar colour settings*/
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        /*Images finding*/
        images = findViewById(R.id.img_imges);
        /*Text View Find*/
        txt_app_name = findViewById(R.id.txt_pv2);

        /*Animation settings*/
        fromBottom = AnimationUtils.loadAnimation(this, R.anim.fromdown);
        fromTop = AnimationUtils.loadAnimation(this, R.anim.fromtop);
        // The progress bar and the app name share one animation coming up from below, while the
        // image uses the one coming down from the top.
        progressBar.setAnimation(fromBottom);
        txt_app_name.setAnimation(fromBottom);
        images.setAnimation(fromTop);

        /*Background Thread*/
        splashthred = new Thread() {
            @Override
            public void run() {
                try {

                    /*Keep the splash on screen for about 3.5 seconds*/
                    for (int i = 0; i < 3500; i += 100) {

                        sleep(100);
                    }

                    /*Getting the saved language flag, "xyz" means none was chosen*/
                    String language = preferences.getLanguageFlag(SplashScreen.this);
                    // A saved language is reapplied on every launch, before the next screen
                    // starts, so that screen is created under that locale.
                    if (!language.equals("xyz")) {
                        setLocale(language);
                    }

                    if (preferences.getGuideFlag(SplashScreen.this)) {
                        // OUT and PV2 lead to the same login screen; every other status is treated
                        // as signed in.
                        if (preferences.getBasicLoginstatus(SplashScreen.this).equals("OUT")) {

                            Intent i = new Intent(getApplication(), LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        } else if (preferences.getBasicLoginstatus(SplashScreen.this).equals("PV2")) {

                            Intent i = new Intent(getApplication(), LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        } else {
                            Intent i = new Intent(getApplication(), MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        }
                    } else {

                        // The row is written only on first launch, because the guide flag set next
                        // makes later launches take the branch above.
                        helper.insertIntoDB("0", "1", "1z", "zz", "false");
                        Log.e("insertIntoDB", "insertIntoDB");
                        preferences.setGuideFlag(SplashScreen.this, true);

                        Intent i = new Intent(getApplication(), AppGuideActivity.class);
                        // The "code" extra is set to "Activity" so the guide screen receives a
                        // marker for how it was launched.
                        i.putExtra("code", "Activity");
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including after an interrupt, so the splash always
                    // closes; on the normal paths finish() has already been called once.
                    finish();
                }
            }
        };

        splashthred.start();
    }

    /*Leaving the splash interrupts the thread, so it opens no screen after the user has gone; its
      finally closes the splash, and coming back launches the app afresh*/
    @Override
    protected void onStop() {
        super.onStop();
        splashthred.interrupt();
    }

    private void setLocale(String language) {

        // The locale becomes the JVM default and is applied to the base context's resources, so
        // resources loaded afterwards use that language.
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // This writes back the same value it was given, so the stored flag stays unchanged.
        preferences.setLanguageFlag(this, language);

    }

}
