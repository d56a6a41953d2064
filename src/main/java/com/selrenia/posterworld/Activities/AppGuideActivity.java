package com.selrenia.posterworld.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.selrenia.posterworld.Adapters.CustomPagerAdapter;
import com.selrenia.posterworld.R;

/**
 * The app guide: one page per ModelObject constant. Started with the extra "code": "Activity" from
 * the splash, when leaving goes on to the login screen, and "adapter" from the easy menu, when
 * leaving returns to the caller.
 */
public class AppGuideActivity extends AppCompatActivity implements View.OnClickListener {

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);

        // Null when started without the extra; leaveGuide then only finishes.
        code = getIntent().getStringExtra("code");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new CustomPagerAdapter(this));
        Button btnDone = findViewById(R.id.btn_guide_done);
        btnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        leaveGuide();
    }

    /**
     * Back takes the same exit as the done button, so leaving a guide opened from the splash still
     * reaches the login screen.
     */
    @Override
    public void onBackPressed() {
        leaveGuide();
    }

    private void leaveGuide() {
        // Constant first, so a null code compares false instead of throwing.
        if ("Activity".equals(code)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
