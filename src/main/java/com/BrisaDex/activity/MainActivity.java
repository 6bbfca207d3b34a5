/*
 * Hosts the app's main screen: a bottom bar with four tabs, each backed by one fragment instance,
 * and a navigation drawer whose entries come from an observable list. Tab clicks go through
 * onClick to a select method, which highlights that tab's icon and then swaps the visible fragment
 * through showFragment, tracking it in currentFragment. onCreate inflates the binding, wires the
 * bottom bar, locks the drawer closed, opens the home tab and schedules any fullscreen ad. Every
 * onResume checks for an update, rebuilds the drawer adapter from DrawerItemsProvider and starts
 * the ad SDK when the config allows it. Drawer clicks arrive in itemClickListener, which maps the
 * key to an action and then closes the drawer. Back presses close an open drawer first, then show
 * either the exit ad dialog or an exit confirmation.
 */
package com.BrisaDex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;
import com.BrisaDex.dashboard.activity.DashboardActivity;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.utils.AnalyticsUtils;
import com.BrisaDex.utils.AppUtils;
import com.BrisaDex.utils.SocialUtils;
import com.BrisaDex.utils.UrlOpener;
import com.BrisaDex.utils.ViewUtils;

import app.core.adapter.DrawerMenuAdapter;
import app.callback.ItemCallback;
import app.ui.binding.ActivityMainBinding;
import app.drawer.items.AlertsItem;
import app.drawer.items.DashboardItem;
import app.drawer.items.DrawerItem;
import app.drawer.items.DrawerItemsProvider;
import app.drawer.items.EmailItem;
import app.drawer.items.FacebookItem;
import app.drawer.items.FaqItem;
import app.drawer.items.FooterItem;
import app.drawer.items.HeaderItem;
import app.drawer.items.InstagramItem;
import app.drawer.items.PrivacyPolicyItem;
import app.drawer.items.RateUsItem;
import app.drawer.items.ShareAppItem;
import app.drawer.items.SponsorItem;
import app.ads.AdManager;
import app.ads.SponsorAdManager;
import app.ads.UserConfigManager;
import app.ads.VersionManager;
import app.model.DrawerMenuAdapterModel;
import app.fragments.DownloadsFragment;
import app.fragments.GamesFragment;
import app.fragments.HomeFragment;
import app.fragments.MeFragment;
import app.sponsor.dialogs.ExitAdDialogFragment;
import app.sponsor.dialogs.FullscreenAdDialog;
import app.sponsor.dialogs.RatingDialog;
import app.sponsor.dialogs.UpdateDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each tab fragment is created once with the activity and reused, so showFragment can
     * recognise the current tab by instance and re-show fragments already added.
     */
    private final DownloadsFragment downloadFragment = new DownloadsFragment();
    private DrawerMenuAdapter adapter;
    private ActivityMainBinding binding;
    private UpdateDialog updateDialog;
    /**
     * Collects the drawer list subscriptions made in loadRenvaTor, and all of them are disposed in
     * onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private RatingDialog ratingDialog;
    private Observable<List<DrawerMenuAdapterModel>> drawerItemsObservable;
    private SponsorAdManager adsManager = SponsorAdManager.getInstance();
    private UserConfigManager configManager = UserConfigManager.getInstance();
    private VersionManager updateManager = VersionManager.getInstance();
    private RecyclerView navigationRecycler;
    /**
     * Set to this in onCreate and read by itemClickListener, which is an anonymous object and so
     * uses this field for its Context.
     */
    private Context hostContext;
    /**
     * Stays null until the first showFragment call, which onCreate makes through selectHomeTab.
     */
    private Fragment currentFragment;

    private final HomeFragment homeFragment = new HomeFragment();
    private final GamesFragment gameFragment = new GamesFragment();
    private final MeFragment profileFragment = new MeFragment();

    /**
     * Handed to DrawerMenuAdapter in setupAdapter, which calls it with the clicked entry's key and
     * model.
     */
    private ItemCallback itemClickListener = new ItemCallback() {
        @Override
        public void onItemSelected(String key, DrawerMenuAdapterModel item) {
            DrawerItem drawerItem = DrawerItem.fromKey(key);
            // A key that maps to no DrawerItem returns here, before closeDrawer, so the drawer
            // stays open.
            if (drawerItem == null) return;

            // Header and alerts entries take no action, but they still reach the closeDrawer call
            // below.
            if (drawerItem instanceof HeaderItem) {
                // Do nothing for header item
            } else if (drawerItem instanceof FooterItem) {
                // Handle drawer ad click event
                AnalyticsUtils.logEvent(hostContext, null, "drawer_ad_clicked", "SPONSOR_ADS_EVENTS");
                // The footer entry needs the model's footer data and its sponsor ad to be present,
                // because the link is read through that chain without null checks.
                UrlOpener.openUrl(hostContext, item.getDrawerFooterData().getSponsorAd().getLink());
            } else if (drawerItem instanceof DashboardItem) {
                // Open dashboard
                openDashboard(hostContext);
            } else if (drawerItem instanceof AlertsItem) {
                // No action for alerts
            } else if (drawerItem instanceof SponsorItem) {
                // Handle sponsor ad request
                openSponsorAd(hostContext);
            } else if (drawerItem instanceof ShareAppItem) {
                // Handle share app event
                AnalyticsUtils.logEvent(hostContext, null, "share_App", "GENERAL_EVENTS");
                SocialUtils.shareApp(hostContext);
            } else if (drawerItem instanceof RateUsItem) {
                // Handle rate us event
                showRatingDialog(hostContext);
            } else if (drawerItem instanceof EmailItem) {
                // Handle email event
                AnalyticsUtils.logEvent(hostContext, null, "mail", "CONTACT_EVENTS");
                SocialUtils.sendMail(hostContext, "Enquiry/Discussion");
            } else if (drawerItem instanceof InstagramItem) {
                // Handle instagram event
                AnalyticsUtils.logEvent(hostContext, null, "instagram", "CONTACT_EVENTS");
                SocialUtils.openInstagram(hostContext);
            } else if (drawerItem instanceof FacebookItem) {
                // Handle facebook event
                AnalyticsUtils.logEvent(hostContext, null, "facebook", "CONTACT_EVENTS");
                SocialUtils.openFacebook(hostContext);
            } else if (drawerItem instanceof PrivacyPolicyItem) {
                // Handle privacy policy event
                openPrivacyPolicy(hostContext);
            } else if (drawerItem instanceof FaqItem) {
                // Handle FAQs event
                openFaq(hostContext);
            }

            // Close drawer for every item
            closeDrawer();
        }
    };

    // Check whether network ads are enabled
    private boolean shouldShowAds() {
        return configManager.isAdNetworkEnabled();
    }

    // Check if navigation drawer is open
    private boolean isDrawerOpen() {
        return binding.mainDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    // Load sponsor ads for drawer
    private void loadRenvaTor() {
        try {
            // Passes both the flag and the banner ad, which getDrawerBannerAd returns as null when
            // the flag is false, so the provider gets a consistent pair.
            drawerItemsObservable = DrawerItemsProvider.INSTANCE.getItems(this, adsManager.hasDrawerBannerAd(), getDrawerBannerAd());

            if (drawerItemsObservable != null) {
                // Each emission builds a new adapter through setupAdapter; errors are only logged.
                // Because onResume calls this method, every resume adds one more subscription to
                // disposables.
                disposables.add(drawerItemsObservable.subscribe(drawerItems -> setupAdapter(drawerItems),
                        error -> Log.e("MainActivity", error.toString())));
            }
        } catch (Exception e) {
            // If building the observable throws, the trace is printed and the drawer keeps
            // whatever adapter it had before, or none on the first resume.
            e.printStackTrace();
        }
    }

    // Disable drawer swiping
    private void lockDrawer() {
        // LOCKED_CLOSED keeps the user from swiping the drawer open.
        binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    // Show ad dialog after one second
    private void maybeShowAdDialog() {
        if (adsManager.hasFullscreenAd()) {
            // The Handler is created on the thread running onCreate, so showAdDialog runs there
            // 1000 ms later. Nothing is scheduled when there is no fullscreen ad.
            new Handler().postDelayed(() -> showAdDialog(), 1000);

        }
    }

    // Show an ad dialog
    private void showAdDialog() {
        new FullscreenAdDialog(this, getFullscreenAd()).show();
    }

    // Show rate app dialog
    private void showRatingDialog(Context context) {
        // Creates a new dialog only when the previous one is not showing, so repeated Rate Us taps
        // don't stack dialogs.
        if (!AppUtils.isDialogShowing(ratingDialog)) {
            ratingDialog = new RatingDialog(context);
            ratingDialog.show();
        }
    }

    // Check for update available
    private void checkUpdate() {
        // The version code arrives as a String and is parsed here, so a non-numeric value throws
        // NumberFormatException out of onResume.
        int versionCode = Integer.parseInt(AppUtils.getVersionCode(this));
        if (updateManager.isUpdateAvailable(versionCode)) {
            showUpdateDialog(updateManager);
        }
    }

    // Start the ad network when enabled
    private void maybeInitAds() {
        if (shouldShowAds()) {
            AdManager.INSTANCE.initSdk(this);
        }

    }

    // Helper method to close drawer
    private void closeDrawer() {
        binding.mainDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Resets all four bottom-bar icons; setIconActive calls it first so that only one icon stays
     * highlighted.
     */
    private void clearNavIcons() {
        setIconInactive(findViewById(R.id.ivHome));
        setIconInactive(findViewById(R.id.ivDownload));
        setIconInactive(findViewById(R.id.ivGame));
        setIconInactive(findViewById(R.id.ivProfile));
    }

    // Get sponsor ad model if sponsor ad is available
    private SponsorAd getDrawerBannerAd() {
        if (adsManager.hasDrawerBannerAd()) {
            return adsManager.getDrawerBannerAd();
        } else {
            return null;
        }
    }

    private SponsorAd getExitAd() {
        return adsManager.getExitAd();
    }

    private SponsorAd getFullscreenAd() {
        return adsManager.getFullscreenAd();
    }

    private void initNavigationDrawer() {
        // navigationRecycler must be set before setupAdapter runs. onCreate calls this method
        // before any onResume can trigger loadRenvaTor.
        navigationRecycler = findViewById(R.id.rvNavigationDrawer);
        binding.llBottom.llHome.setOnClickListener(this);
        binding.llBottom.llGame.setOnClickListener(this);
        findViewById(R.id.llDownload).setOnClickListener(this);
        binding.llBottom.llProfile.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it gets the same drawer-close and
        // exit-dialog handling as the back key.
        onBackPressed();
        return true;
    }

    public int getMenuRes() {
        return R.menu.menu_home;
    }

    public DrawerLayout getDrawerLayout() {
        return binding.mainDrawerLayout;
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in order: close an open drawer, else show the exit ad if there is
        // one, else ask for confirmation.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            if (adsManager.hasExitAd()) {
                showExitDialog(this);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.exit));
                builder.setMessage(getString(R.string.exit_msg));
                // A null listener on the negative button just dismisses the dialog and leaves the
                // activity running.
                builder.setNegativeButton(android.R.string.no, null);
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity closes this activity together with the activities below
                        // it in the task that share its affinity.
                        finishAffinity();
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // The views must be wired before selectHomeTab, which highlights an icon and adds the
        // first fragment into the container.
        initNavigationDrawer();
        lockDrawer();
        selectHomeTab();
        maybeShowAdDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llHome) {
            selectHomeTab();
        } else if (v.getId() == R.id.llGame) {
            selectGameTab();
        } else if (v.getId() == R.id.llDownload) {
            selectDownloadTab();
        } else if (v.getId() == R.id.llProfile) {
            selectProfileTab();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the drawer subscriptions before the activity is torn down, so a late emission
        // cannot build an adapter for a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three steps run on every resume, not just the first.
        checkUpdate();
        loadRenvaTor();
        maybeInitAds();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Each select method highlights its icon first and then shows the tab's fragment; showFragment
     * ignores a re-tap of the current tab, while the icon is still re-applied.
     */
    public final void selectGameTab() {
        setIconActive(findViewById(R.id.ivGame));
        showFragment(gameFragment);
    }

    public final void selectProfileTab() {
        setIconActive(findViewById(R.id.ivProfile));
        showFragment(profileFragment);
    }

    public final void selectHomeTab() {
        setIconActive(findViewById(R.id.ivHome));
        showFragment(homeFragment);
    }

    public final void selectDownloadTab() {
        setIconActive(findViewById(R.id.ivDownload));
        showFragment(downloadFragment);
    }

    private void openPrivacyPolicy(Context context) {
        AnalyticsUtils.logEvent(context, null, "privacy_Policy", "GENERAL_EVENTS");
        Intent intent = new Intent(context, WebViewActivity.class);
        // bottomView false makes WebViewActivity hide its accept/reject bar, so the policy is
        // shown read-only.
        intent.putExtra("url", "https://app.example/api/torrent/privacy-policy");
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("bottomView", false);
        startActivity(intent);
    }

    private void openSponsorAd(Context context) {
        startActivity(new Intent(context, SponsorAdActivity.class));
    }

    private void showExitDialog(Context context) {
        // The tag names the fragment in the support FragmentManager.
        ExitAdDialogFragment exitDialog = new ExitAdDialogFragment(getExitAd());
        exitDialog.show(getSupportFragmentManager(), "AppExitDialog");
    }

    private void openFaq(Context context) {
        startActivity(new Intent(context, FaqActivity.class));
    }

    /**
     * A new adapter replaces the old one on every emission; the click callback and this activity
     * are passed in for the rows.
     */
    private void setupAdapter(List<DrawerMenuAdapterModel> adapterModels) {
        adapter = new DrawerMenuAdapter(adapterModels, itemClickListener, this);
        navigationRecycler.setHasFixedSize(true);
        navigationRecycler.setLayoutManager(new LinearLayoutManager(this));
        navigationRecycler.setAdapter(adapter);
    }

    /**
     * For example, tapping Games while on Home clears all four icons, then gives the Games icon
     * the light primary circle background and the primary tint; on API 21 and later it also gets
     * elevation 10.
     */
    final void setIconActive(ImageView imageView) {
        clearNavIcons();
        if (imageView != null) {
            // Context.getDrawable(int) and View.setElevation exist only from API 21, so older
            // devices use Resources.getDrawable and get no elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setBackground(getDrawable(R.drawable.bg_circle_primary_light));
                imageView.setElevation(10);
            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.bg_circle_primary_light));
            }
        }
        if (imageView != null)
            ViewUtils.tint(imageView, ViewUtils.getColor(this, R.color.colorPrimary));
    }

    /**
     * An inactive icon has no background and a white tint; a null view is skipped.
     */
    private void setIconInactive(ImageView imageView) {
        if (imageView != null) {
            imageView.setBackground(null);
        }
        if (imageView != null)
            ViewUtils.tint(imageView, ViewUtils.getColor(this, R.color.white));
    }

    /**
     * Shows the given fragment in place of the current one. Passing the current fragment returns
     * at once. Otherwise the current fragment is passed to ViewUtils.removeFragment, and the new
     * one is re-shown if already added or added into R.id.container. For example, Home then Games
     * removes Home and adds Games, and the new fragment becomes currentFragment.
     */
    final void showFragment(Fragment fragment) {
        if (this.currentFragment != null) {
            // The fragments compared here are the single instances held in the fields, so this
            // check is true only when the same tab is selected again.
            if (this.currentFragment.equals(fragment)) {
                return;
            }
            ViewUtils.removeFragment(this, this.currentFragment);
        }
        if (fragment.isAdded()) {
            ViewUtils.showFragment(this, fragment);
        } else {
            ViewUtils.addFragment(this, fragment, R.id.container);
        }
        this.currentFragment = fragment;
    }

    private void openDashboard(Context context) {
        startActivity(new Intent(context, DashboardActivity.class));
    }

    private void showUpdateDialog(VersionManager versionInfo) {
        // Creates a dialog only when no update dialog is already showing, so the check on every
        // resume does not open duplicates.
        if (!AppUtils.isDialogShowing(updateDialog)) {
            updateDialog = new UpdateDialog(this, versionInfo);
            updateDialog.show();
        }
    }
}
