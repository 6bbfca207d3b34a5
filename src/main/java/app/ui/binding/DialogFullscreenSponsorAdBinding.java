/*
 * Binds the fullscreen sponsor ad dialog layout to typed references for its go button, close icon,
 * sponsor image, title, description and skip or close text. inflate creates the root without
 * attaching it unless asked, then calls bind. bind requires ten ids, which include the footer
 * card, the header and footer layouts and the shimmer container that wraps the main content. It
 * throws on the first absent id and then casts the root to LinearLayout. The constructor takes all
 * ten views in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.BrisaDex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * <p/>
 * A view binding for Fullscreen Sponsor Ad dialog view.
 */
public final class DialogFullscreenSponsorAdBinding {
    /**
     * Root of the inflated dialog, returned by getRootView; it must be a LinearLayout or bind
     * throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final Button goButton;
    public final ImageView closeImage;
    public final ImageView sponsoredImage;
    public final TextView descriptionText;
    public final TextView titleText;
    public final TextView skipCloseText;

    /**
     * Parameters follow the order in which bind looks up the views, so adding or removing a view
     * means changing this list and the single call at the end of bind together.
     */
    private DialogFullscreenSponsorAdBinding(LinearLayout rootView,Button goButton, CardView navigationFooter,
                                             ImageView closeImage,ImageView sponsoredImage,RelativeLayout footerLayout,
                                             RelativeLayout headerLayout,ShimmerFrameLayout contentMain,
                                             TextView descriptionText, TextView titleText, TextView skipCloseText) {
        this.rootView = rootView;
        this .goButton= goButton;
        this.closeImage = closeImage;
        this.sponsoredImage = sponsoredImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.skipCloseText = skipCloseText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static DialogFullscreenSponsorAdBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens in the next step and only
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_fullscreen_sponsor_ad,parent,false);
        if(attachToParent)parent.addView(view);
        return bind(view);
    }

    public static DialogFullscreenSponsorAdBinding bind(View rootView){
        String missingId;
        // Each lookup is followed by its own null check. The ten checks run top to bottom, so the
        // earliest absent id in this sequence is the one reported.
        Button goButton = rootView.findViewById(R.id.btnGo);
        if(goButton == null) {
            missingId = "btnGo";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The footer card must exist in this layout even though the exposed fields do not include
        // it; binding fails here otherwise.
        CardView navigationFooter = rootView.findViewById(R.id.cvNavigationFooter);
        if(navigationFooter == null) {
            missingId = "cvNavigationFooter";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView closeImage = rootView.findViewById(R.id.ivCloseIc);
        if(closeImage == null) {
            missingId = "ivCloseIc";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView sponsoredImage = rootView.findViewById(R.id.ivSponsoredFullscreen);
        if(sponsoredImage == null) {
            missingId = "ivSponsoredFullscreen";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RelativeLayout footerLayout = rootView.findViewById(R.id.rlFooterView);
        if(footerLayout == null) {
            missingId = "rlFooterView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The id keeps the spelling rlHeadder, and the layout must declare exactly that name or
        // binding throws here.
        RelativeLayout headerLayout = rootView.findViewById(R.id.rlHeadder);
        if(headerLayout == null) {
            missingId = "rlHeadder";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The main content sits in a shimmer container under sflContentMain; the assignment throws
        // ClassCastException if that id holds a different view type.
        ShimmerFrameLayout contentMain = rootView.findViewById(R.id.sflContentMain);
        if(contentMain == null) {
            missingId = "sflContentMain";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The id keeps the spelling tvAdDescrption, and the lookup matches only that exact
        // resource name.
        TextView descriptionText = rootView.findViewById(R.id.tvAdDescrption);
        if(descriptionText == null) {
            missingId = "tvAdDescrption";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView titleText = rootView.findViewById(R.id.tvAdTitle);
        if(titleText == null) {
            missingId = "tvAdTitle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Last required view; reaching the constructor call below means all ten lookups returned
        // non-null.
        TextView skipCloseText = rootView.findViewById(R.id.tvSkipCloseOpt);
        if(skipCloseText == null) {
            missingId = "tvSkipCloseOpt";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root of any type other than LinearLayout fails here with ClassCastException, after
        // every child check has passed.
        return new DialogFullscreenSponsorAdBinding((LinearLayout)rootView,goButton,navigationFooter,closeImage,
                sponsoredImage,footerLayout,headerLayout,contentMain,descriptionText,titleText,skipCloseText);
    }
}
