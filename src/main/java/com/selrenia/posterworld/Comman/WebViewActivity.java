package com.selrenia.posterworld.Comman;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.selrenia.posterworld.R;

/**
 * Shows the page given in the "URL" extra; links open inside the same WebView through
 * ourViewClient.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, tapping a link hands the URL to another app instead of loading
        // it in this view.
        webView.setWebViewClient(new ourViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
