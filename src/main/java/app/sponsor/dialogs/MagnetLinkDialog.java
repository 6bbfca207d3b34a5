/*
 * Shows one search result's name, seeds, leeches and size with four actions: open the magnet link
 * in a handler app, open the result page in a browser, copy the magnet link, or share the page
 * link. Each action logs an analytics event under the same category, runs, and then dismisses the
 * dialog. When no app can open the magnet link an InstallDialog is shown instead, and its
 * reference is kept so taps while one is visible don't stack another.
 */
package app.sponsor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrisaDex.R;
import app.model.SearchResponseModel;
import com.BrisaDex.utils.AnalyticsUtils;
import com.BrisaDex.utils.AppUtils;
import com.BrisaDex.utils.UrlOpener;

public class MagnetLinkDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SearchResponseModel.Data.Result torrent;
    private InstallDialog installDialog;
    private RelativeLayout downloadRow, openLinkRow, copyMagnetRow, shareRow;
    private TextView titleText, seedsText, leechesText, sizeText;

    public MagnetLinkDialog(Context context, SearchResponseModel.Data.Result torrent) {
        super(context);
        this.torrent = torrent;
        this.context = context;
    }

    /**
     * Blank values and the literal text "null" show as "N.A" or a zero count; fields are filled in
     * order title, seeds, leeches, size, so an exception partway is printed and leaves the later
     * fields as the layout set them.
     */
    private void bindTorrent(SearchResponseModel.Data.Result torrent) {
        try {
            if (! TextUtils.isEmpty(torrent.getName()) && ! torrent.getName().equalsIgnoreCase("null")) {
                titleText.setText(torrent.getName());
            } else {
                titleText.setText("N.A");
            }
            // Seeds is numeric, unlike leeches and size, which are strings; 12 shows "12 Seeds",
            // while 0 or a negative count shows "0 Seeds".
            if (torrent.getSeeds() > 0) {
                seedsText.setText(torrent.getSeeds() + " Seeds");
            } else {
                seedsText.setText("0 Seeds");
            }
            if (! TextUtils.isEmpty(torrent.getLeeches()) && ! torrent.getLeeches().equalsIgnoreCase("null")) {
                leechesText.setText(torrent.getLeeches() + " Leeches");
            } else {
                leechesText.setText("0 Leeches");
            }

            if (! TextUtils.isEmpty(torrent.getSize()) && ! torrent.getSize().equalsIgnoreCase("null")) {
                sizeText.setText(torrent.getSize());
            } else {
                sizeText.setText("N.A");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_downloadFile) {
            AnalyticsUtils.logEvent(context, null, "download", "TORRENT_EVENTS");
            openUrl(torrent.getMagnetLink());
            // Dismissed even when openUrl falls back to InstallDialog, which is a separate Dialog
            // and is not dismissed with this one.
            dismiss();
        } else if (view.getId() == R.id.rl_openLinkInBrowser) {
            AnalyticsUtils.logEvent(context, null, "open_link", "TORRENT_EVENTS");
            // The browser and share actions use the browse URL, while download and copy use the
            // magnet link.
            UrlOpener.openUrl(context, torrent.getBrowseURL());
            dismiss();
        } else if (view.getId() == R.id.rlcopyMagnetLink) {
            AnalyticsUtils.logEvent(context, null, "copy_magnet_link", "TORRENT_EVENTS");
            AppUtils.copyToClipboard(context, torrent.getMagnetLink());
            dismiss();
        } else if (view.getId() == R.id.rlshareLink) {
            AnalyticsUtils.logEvent(context, null, "share_magnet_link", "TORRENT_EVENTS");
            shareMagnet(context, torrent.getBrowseURL(), torrent.getName());
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.magnet_link_download_layout);
        bindViews();
        // Runs after bindViews because it writes into the text views that bindViews looks up.
        bindTorrent(torrent);
        // Unlike the other dialogs, touching outside does not close this one, so it is left
        // through an action or the back key.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void bindViews() {
        titleText = findViewById(R.id.tx_movie_name);
        downloadRow = findViewById(R.id.rl_downloadFile);
        downloadRow.setOnClickListener(this);
        openLinkRow = findViewById(R.id.rl_openLinkInBrowser);
        openLinkRow.setOnClickListener(this);
        copyMagnetRow = findViewById(R.id.rlcopyMagnetLink);
        copyMagnetRow.setOnClickListener(this);
        shareRow = findViewById(R.id.rlshareLink);
        shareRow.setOnClickListener(this);
        seedsText = findViewById(R.id.tx_seeds);
        leechesText = findViewById(R.id.tx_leech);
        sizeText = findViewById(R.id.tx_size);
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The resolve check comes before startActivity, so a missing handler is handled here
        // instead of through an exception.
        if (AppUtils.canResolve(context, intent)) {
            context.startActivity(intent);
        } else {
            // No app handles magnet links, suggest installing a torrent client
            showInstallDialog(context);
        }
    }

    private void showInstallDialog(Context context) {

        // A new InstallDialog is built only when the stored one is not showing.
        if (!AppUtils.isDialogShowing(installDialog)) {
            installDialog = new InstallDialog(context);
            installDialog.show();
        }
    }

    private void shareMagnet(Context context, String url, String title) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // Example text: the name, a blank line, "Link -", then the URL followed directly by
            // the app's share message string and app link, with no separator added here.
            shareIntent.putExtra(Intent.EXTRA_TEXT,title + "\n\nLink -\n" + url + context.getString(R.string.torrent_share_msg) + AppUtils.getAppLink(context));
            // The chooser lets the user pick a target each time; any exception from building or
            // starting the share is logged and ignored.
            context.startActivity(Intent.createChooser(shareIntent, "share link using.."));
        } catch (Exception ex) {
            Log.e("MagnetLinkDialog", ex.toString());
        }
    }
}
