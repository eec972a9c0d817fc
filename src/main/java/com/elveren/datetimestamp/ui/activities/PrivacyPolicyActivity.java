/*
 * Shows the privacy policy web page inside a scroll view, with a spinner while it loads. The
 * spinner is visible from onCreate, and the WebViewClient's onPageFinished swaps it for the scroll
 * view once loading ends. Both error callbacks leave the views alone, so any change of visibility
 * comes from onPageFinished. The toolbar acts as the action bar, and its navigation icon is wired
 * to ActionClickListener2.
 */
package com.elveren.datetimestamp.ui.activities;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.elveren.datetimestamp.R;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public NestedScrollView scrollView;
    public Toolbar toolbar;
    public WebView webView;
    public ProgressBar progressBar;
    public static final int ZERO_VALUE = 0x0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        View decorView = getWindow().getDecorView();
        // The existing system UI flags are kept and one more is ORed in. The status bar colour is
        // also set only on API 23 and up.
        if (Build.VERSION.SDK_INT >= 23) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            getWindow().setStatusBarColor(Color.parseColor("#e0e0e0"));
        }
        scrollView = findViewById(R.id.nestedScrollView);
        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        // The spinner stays up until onPageFinished hides it and reveals the scroll view.
        progressBar.setVisibility(View.VISIBLE);
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener2(0, this));
        // JavaScript is enabled for this WebView, so scripts on the loaded page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundResource(R.drawable.rounded_bg_white_14);
        webView.setBackgroundColor(Color.TRANSPARENT);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                scrollView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            @TargetApi(23)
            public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                int errorCode = error.getErrorCode();
                String description = error.getDescription().toString();
                String url = request.getUrl().toString();
            }
            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String url) {
            }
        };

        // The client must be attached before loadUrl, or the first load's callbacks would not
        // reach it and the spinner would never hide.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl("https://policy.example/privacy");
    }
}
