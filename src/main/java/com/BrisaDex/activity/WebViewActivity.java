/*
 * Shows a web page whose URL and title come from intent extras, with an optional accept/reject
 * bar. Accept stores the terms as accepted and opens MainActivity; reject only finishes. loadPage
 * enables JavaScript, installs PageWebViewClient, starts the load and shows a loading dialog. The
 * client closes that dialog when a page finishes and keeps followed links inside the same WebView.
 */
package com.BrisaDex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.BrisaDex.R;

import app.ads.PrefsManager;
import app.core.widget.ProgressDialog;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shown by loadPage and dismissed by PageWebViewClient.onPageFinished, so every load,
     * including followed links, ends by dismissing it.
     */
    private ProgressDialog loadingDialog;
    private PrefsManager prefs = PrefsManager.getInstance();

    protected WebView webView;
    protected TextView acceptButton;
    protected TextView rejectButton;
    protected LinearLayout bottomBar;
    protected TextView titleView;

    private void initViews() {
        webView = findViewById(R.id.webview);
        rejectButton = findViewById(R.id.btn_reject);
        rejectButton.setOnClickListener(this);
        acceptButton = findViewById(R.id.btn_accept);
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        bottomBar = findViewById(R.id.bottom);
        titleView = findViewById(R.id.tx_toolbar_title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reject) {
            // Reject leaves the terms unaccepted, so the splash screen sends the user to the terms
            // page again on the next launch when online.
            finish();
        } else if (v.getId() == R.id.btn_accept) {
            // The flag is saved before MainActivity starts, so later splash checks go straight to
            // the main screen.
            prefs.setTermsAccepted(true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();

        ProgressDialog.ProgressDialogBuilder dialogBuilder = new ProgressDialog.ProgressDialogBuilder(this);
        dialogBuilder.setMessage("Loading");
        loadingDialog = dialogBuilder.build();
        // Only onPageFinished closes the dialog; a tap outside it does not.
        loadingDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            titleView.setText(title);

            // Show the accept/reject bar only when requested
            boolean showBottomView = intent.getBooleanExtra("bottomView", false);
            if (showBottomView) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }

            loadPage(url);
        }
    }

    public void loadPage(String pageUrl) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new PageWebViewClient());
        webView.loadUrl(pageUrl);
        // The dialog is shown after loadUrl returns, and onPageFinished dismisses it.
        loadingDialog.show();
    }

    private class PageWebViewClient extends WebViewClient {

        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL in this view keeps followed links inside the
            // WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
