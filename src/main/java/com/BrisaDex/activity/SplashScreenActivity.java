/*
 * Shows the splash logo, resolves a country code and, after 3 seconds, decides where to go. When
 * AdDateGuard reports no future stored date and the device is online, it runs a LaunchFlow that
 * drives the progress bar. The value 100 then saves the date and continues. In every other case it
 * continues at once. Continuing sends a user who has not accepted the terms to the terms page when
 * online, and to MainActivity otherwise. onDestroy cancels the pending delay and disposes the
 * flow.
 */
package com.BrisaDex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.BrisaDex.R;
import com.BrisaDex.utils.BaseActivity;
import com.BrisaDex.utils.NetworkUtils;

import app.flow.LaunchFlow;
import app.ads.AdDateGuard;
import app.ads.CountryResolver;
import app.ads.PrefsManager;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Stays null unless the online path in loadInitialData ran, so onDestroy checks it before
     * disposing.
     */
    private LaunchFlow progressTask;
    private String countryCode;
    private PrefsManager prefs = PrefsManager.getInstance();
    protected Group progressGroup;
    protected ProgressBar progressBar;
    protected ImageView logoView;
    /**
     * One Handler field lets onDestroy cancel the delayed loadInitialData if the screen closes
     * within the 3 seconds.
     */
    private final Handler handler = new Handler();

    private void setProgressVisible(Boolean isVisible) {
        if (isVisible) {
            progressGroup.setVisibility(View.VISIBLE);
        } else {
            progressGroup.setVisibility(View.GONE);
        }
    }

    private void checkTermsAndProceed() {
        // Check if user is new, show terms and conditions
        if (!prefs.isTermsAccepted()) {
            // The terms are shown as a web page, so a new user with no network goes straight to
            // MainActivity and the terms stay unaccepted for a later launch.
            if (NetworkUtils.isConnected(this)) {
                openTerms();
            } else {
                openMain();
            }
        } else {
            openMain();
        }
    }

    private void loadInitialData() {
        // A future stored date skips the LaunchFlow and the progress bar completely.
        if (AdDateGuard.isStoredDateInFuture()) {
            checkTermsAndProceed();
        } else {
            if (NetworkUtils.isConnected(this)) {
                setProgressVisible(true);

                progressTask = new LaunchFlow(countryCode);
                // The callback runs for each progress value; only a value equal to getProgressMax,
                // which is 100, saves the date and leaves the splash. For example, 40 just moves
                // the bar.
                progressTask.start(progress -> {
                    progressBar.setProgress(progress);
                    if (progress == getProgressMax()) {
                        AdDateGuard.saveCurrentDate();
                        checkTermsAndProceed();
                    }
                });
            } else {
                checkTermsAndProceed();
            }
        }
    }

    private void initViews() {
        logoView = findViewById(R.id.iv_logo);
        progressGroup = findViewById(R.id.group_progressBar);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        initViews();

        // Start logo animation
        logoView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.app_fade_in));
        logoView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.app_fade_out));

        // Get current country id
        countryCode = CountryResolver.CountryLookup.resolveCountry(this, "00");

        // Load initial data after three seconds
        handler.postDelayed(() -> loadInitialData(), 3000);
    }

    private int getProgressMax() {
        return 100;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this Handler, including the
        // delayed loadInitialData.
        handler.removeCallbacksAndMessages(null);
        if (progressTask != null) {
            progressTask.dispose();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash means back from MainActivity does not return here.
        finish();
    }

    private void openTerms() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://app.example/api/torrent/TnC");
        intent.putExtra("title", "Terms & Conditions");
        // bottomView true shows the accept/reject bar. The splash finishes right after, so reject
        // in WebViewActivity closes the app's screens, while accept opens MainActivity.
        intent.putExtra("bottomView", true);
        startActivity(intent);
        finish();
    }
}
