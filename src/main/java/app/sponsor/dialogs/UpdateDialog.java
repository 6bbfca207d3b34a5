/*
 * Shows the latest version's name and feature list from the VersionManager passed in, with update
 * now and later buttons. Update now opens the version's store link, or a fixed download page when
 * that link is null or empty, and then closes; later only closes. The version getters read the
 * stored record directly, so the dialog expects one to exist. Touching outside closes it as well.
 */
package app.sponsor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;
import app.ads.VersionManager;
import app.search.ui.FeatureListAdapter;
import com.BrisaDex.utils.UrlOpener;

import java.util.ArrayList;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView versionText;
    private TextView aboutText;
    private TextView laterButton;
    private TextView updateNowButton;
    private RecyclerView featuresList;
    private FeatureListAdapter featuresAdapter;

    private VersionManager versionManager;

    public UpdateDialog(Context context, VersionManager versionManager) {
        super(context);
        this.context = context;
        this.versionManager = versionManager;
    }

    private void showFeatures(ArrayList<String> features) {
        // A non-empty list shows the heading and builds a fresh adapter; an empty one hides the
        // heading and leaves the RecyclerView without an adapter.
        if (features.size() > 0) {
            aboutText.setVisibility(View.VISIBLE);
            featuresAdapter = new FeatureListAdapter(context, features);
            // Fixed size tells the RecyclerView that item changes won't alter its own dimensions.
            featuresList.setHasFixedSize(true);
            featuresList.setLayoutManager(new LinearLayoutManager(context));
            featuresList.setAdapter(featuresAdapter);
        } else {
            aboutText.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        versionText   = findViewById(R.id.tvVersionName);
        aboutText     = findViewById(R.id.tvAboutUpdate);
        featuresList  = findViewById(R.id.rv_newUpdateFeatures);
        laterButton   = findViewById(R.id.tvBtnLater);
        updateNowButton = findViewById(R.id.tvBtnUpdateNow);
        laterButton.setOnClickListener(this);
        updateNowButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == updateNowButton.getId()) {
            // getDownloadUrl is a fresh store lookup each time it is called, so the null check,
            // the empty check and the open each read it again.
            if (versionManager.getDownloadUrl() != null && ! versionManager.getDownloadUrl().isEmpty()) {
                UrlOpener.openUrl(context, versionManager.getDownloadUrl());
            } else {
                UrlOpener.openUrl(context, "https://downloads.example/");
            }
            close();
        }
        else if (view.getId() == laterButton.getId()) {
            close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        bindViews();
        // Runs after bindViews because showVersion and showFeatures write into the bound views.
        showVersion(versionManager.getVersionName());
        // A null feature list skips showFeatures entirely, leaving the heading at its
        // layout-defined visibility rather than hiding it.
        if (versionManager.getNewFeatures() != null) {
            showFeatures(versionManager.getNewFeatures());
        }
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    private void showVersion(String version) {
        // The backend may send the literal text "null" for a missing value
        if (! TextUtils.isEmpty(version) && ! version.equalsIgnoreCase("null")) {
            // Example: a version name of "2.1" is shown as "Version 2.1".
            versionText.setText("Version " + version);
        } else {
            versionText.setText("N.A");
        }
    }

    private void close() {
        dismiss();
    }
}
