/*
 * Shows the profile and about screen: rows for rating, sharing, privacy policy, mail, settings and
 * two social links, plus the app version. One click handler switches on the view id for every row.
 * Most actions log an analytics event before running, and privacy logs after opening. Context
 * comes from onAttach and must be set before onCreateView, because bindViews uses it to read the
 * version name.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.BrisaDex.R;
import com.BrisaDex.activity.SettingsActivity;
import com.BrisaDex.activity.WebViewActivity;
import com.BrisaDex.utils.AnalyticsUtils;
import com.BrisaDex.utils.AppUtils;
import com.BrisaDex.utils.SocialUtils;

import app.sponsor.dialogs.RatingDialog;

public class MeFragment extends Fragment implements View.OnClickListener {
    private LinearLayout rateUsLayout;
    private LinearLayout shareLayout;
    private LinearLayout privacyLayout;
    private LinearLayout mailUsLayout;
    private LinearLayout settingsLayout;
    private TextView versionText;
    private ImageView instagramButton;
    private ImageView facebookButton;
    private Context context;
    /**
     * Keeps the last rating dialog, so a repeated tap while it is showing does not open a second
     * one.
     */
    private RatingDialog rateDialog;

    /**
     * Opens the policy page in the in-app web view, with a title and with the bottom view turned
     * off through the bottomView extra.
     */
    private void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://app.example/api/torrent/privacy-policy");
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("bottomView", false);
        startActivity(intent);
    }

    private void showRateDialog() {
        if (!AppUtils.isDialogShowing(rateDialog)) {
            (rateDialog = new RatingDialog(context)).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Rating and settings taps log no analytics event; the other five actions do.
        if (view.getId() == R.id.lin_rate_us) {
            showRateDialog();
        } else if (view.getId() == R.id.lin_share) {
            AnalyticsUtils.logEvent(context, null, "share_App", "GENERAL_EVENTS");
            SocialUtils.shareApp(context);
        } else if (view.getId() == R.id.lin_privacy) {
            openPrivacyPolicy(context);
            AnalyticsUtils.logEvent(context, null, "privacy_Policy", "GENERAL_EVENTS");
        } else if (view.getId() == R.id.lin_mail_us) {
            AnalyticsUtils.logEvent(context, null, "mail", "CONTACT_EVENTS");
            SocialUtils.sendMail(context, "Enquiry/Discussion");
        } else if (view.getId() == R.id.lin_setting) {
            openSettings(context);
        } else if (view.getId() == R.id.ivInstagramBtn) {
            AnalyticsUtils.logEvent(context, null, "instagram", "CONTACT_EVENTS");
            SocialUtils.openInstagram(context);
        } else if (view.getId() == R.id.ivFacebookBtn) {
            AnalyticsUtils.logEvent(context, null, "facebook", "CONTACT_EVENTS");
            SocialUtils.openFacebook(context);
        }
    }

    private void openSettings(Context context) {
        startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        bindViews(v);
        return v;
    }

    /**
     * Each parenthesized assignment stores the view in its field and registers this fragment as
     * its click listener in one expression; ids not found in the layout would throw here.
     */
    private void bindViews(View view) {
        (rateUsLayout = view.findViewById(R.id.lin_rate_us)).setOnClickListener(this);
        (shareLayout = view.findViewById(R.id.lin_share)).setOnClickListener(this);
        (privacyLayout = view.findViewById(R.id.lin_privacy)).setOnClickListener(this);
        (mailUsLayout = view.findViewById(R.id.lin_mail_us)).setOnClickListener(this);
        (settingsLayout = view.findViewById(R.id.lin_setting)).setOnClickListener(this);
        (instagramButton = view.findViewById(R.id.ivInstagramBtn)).setOnClickListener(this);
        (facebookButton = view.findViewById(R.id.ivFacebookBtn)).setOnClickListener(this);
        (versionText = view.findViewById(R.id.tv_currentVersion_Build)).setText("Version " + AppUtils.getVersionName(context));
    }
}
