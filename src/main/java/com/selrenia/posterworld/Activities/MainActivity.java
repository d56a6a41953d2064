package com.selrenia.posterworld.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selrenia.posterworld.Fragments.HomeFragmentTrue;
import com.selrenia.posterworld.R;

/**
 * Main screen: hosts the fragment container that the home screen, the menu grid and the list rows
 * replace their fragments into. Starts with the home fragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only on first creation. After a rotation the fragment manager restores the current
        // fragment, and replacing it again would send the user back to home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fragment, new HomeFragmentTrue())
                    .commit();
        }
    }
}
