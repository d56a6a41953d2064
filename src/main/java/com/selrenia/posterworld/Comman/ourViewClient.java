package com.selrenia.posterworld.Comman;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourViewClient extends WebViewClient {

    /**
     * Returning true after loadUrl keeps every navigation inside this WebView instead of handing
     * it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // open the requested url inside this WebView rather than redirecting
        view.loadUrl(url);
        return true; // then it is not handled by default action
    }
}
