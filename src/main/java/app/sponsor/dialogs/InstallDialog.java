/*
 * Dialog suggesting installation of a torrent client, whose only button opens that client's store
 * listing and then closes the dialog. The market: URI is tried first, and the web listing is used
 * when nothing handles it. Tapping outside also dismisses the dialog.
 */
package app.sponsor.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.BrisaDex.R;

public class InstallDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private LinearLayout installButton;

    public InstallDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void close() {
        dismiss();
    }

    private void bindViews() {
        // Runs from onCreate after setContentView, since findViewById only searches the content
        // set there.
        installButton = findViewById(R.id.llInstallBtn);
        installButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llInstallBtn) {
            // The store is opened before the dialog is dismissed, and the context used is the one
            // given to the constructor, not the dialog's window.
            openStore(context);
            close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_msg_download_torrent_client);
        bindViews();
        setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Keeps the soft keyboard hidden while the dialog is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    private void openStore(Context context) {
        Uri uri = Uri.parse("market://details?id=com.utorrent.client");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it as its own document task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web page
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(context))));
        }
    }

    private String playStoreUrl(Context context) {
        return "http://play.google.com/store/apps/details?id=com.utorrent.client";
    }
}
