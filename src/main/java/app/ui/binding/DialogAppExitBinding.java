/*
 * Binds the exit dialog layout to typed references for its exit button, install button and sponsor
 * image. inflate creates the view detached and optionally adds it to the parent before passing it
 * to bind. bind checks five ids in a fixed order and throws a NullPointerException naming the
 * first one missing. It then casts the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for quit dialog view.
 */
public final class DialogAppExitBinding {
    private final LinearLayout rootView;
    public final Button exitButton;
    public final Button installSpnButton;
    /**
     * Image found under ivExitSponsorType; like the buttons, it is set once in the constructor and
     * never reassigned.
     */
    public final ImageView sponsorTypeImage;

    private DialogAppExitBinding(LinearLayout rootView,Button exitButton,Button installSpnButton,
                                 CardView navigationFooter, ImageView sponsorTypeImage, LinearLayout bottomButtons) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.installSpnButton = installSpnButton;
        this.sponsorTypeImage = sponsorTypeImage;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static DialogAppExitBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with the parent but without attaching keeps the parent's layout params while
        // leaving the attach decision to the flag below.
        View root  = inflater.inflate(R.layout.dialog_app_exit,parent,false);
        // With attachToParent true and a null parent this throws, because addView is called on the
        // parent directly.
        if(attachToParent)parent.addView(root);
        return bind(root);
    }

    public static DialogAppExitBinding bind(View rootView){
        String missingId;
        // Lookups run in this order and the first null ends binding. For example, with both
        // btnExitApp and llBottomButtons absent, only btnExitApp appears in the message.
        Button exitButton = rootView.findViewById(R.id.btnExitApp);
        if(exitButton == null) {
            missingId = "btnExitApp";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        Button installSpnButton = rootView.findViewById(R.id.btnInstallSpnApp);
        if(installSpnButton == null) {
            missingId = "btnInstallSpnApp";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The footer card and the bottom button row are required as well; a layout without either
        // fails here even if every exposed view is present.
        CardView navigationFooter = rootView.findViewById(R.id.cvNavigationFooter);
        if(navigationFooter == null) {
            missingId = "cvNavigationFooter";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView sponsorTypeImage = rootView.findViewById(R.id.ivExitSponsorType);
        if(sponsorTypeImage == null) {
            missingId = "ivExitSponsorType";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout bottomButtons = rootView.findViewById(R.id.llBottomButtons);
        if(bottomButtons == null) {
            missingId = "llBottomButtons";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all five ids
        // were found.
        return new DialogAppExitBinding((LinearLayout)rootView,exitButton,installSpnButton,
                navigationFooter,sponsorTypeImage,bottomButtons);
    }
}
