/*
 * Binds the navigation drawer footer, exposing the sponsor image under a LinearLayout root.
 * inflate builds the layout and bind requires two ids in order, the footer card and then the
 * sponsor image. bind throws a NullPointerException naming the first absent id, then casts the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for NavigationDrawer footer where the sponsor image is laid.
 */
public final class NavigationDrawerFooterBinding {
    private final LinearLayout rootView;
    /**
     * The image found under ivFooterSponsorImage, set once in the constructor.
     */
    public final ImageView sponsorImage;

    private NavigationDrawerFooterBinding(LinearLayout rootView,CardView navigationFooter,
                                          ImageView sponsorImage) {
        this.rootView = rootView;
        this.sponsorImage = sponsorImage;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static NavigationDrawerFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates without attaching, so the parent shapes layout params while the flag decides
        // whether the view is added.
        View view = inflater.inflate(R.layout.navigation_drawer_footer,parent,false);
        if(attachToParent)parent.addView(view);
        return bind(view);
    }

    public static NavigationDrawerFooterBinding bind(View rootView){
        String missingId;
        // The footer card is checked first; if it is absent, the sponsor image is never looked up
        // and the message names cvNavigationFooter.
        CardView navigationFooter = rootView.findViewById(R.id.cvNavigationFooter);
        if(navigationFooter == null) {
            missingId = "cvNavigationFooter";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ImageView sponsorImage = rootView.findViewById(R.id.ivFooterSponsorImage);
        if(sponsorImage == null) {
            missingId = "ivFooterSponsorImage";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to LinearLayout runs after both lookups, so a root of another type fails with
        // ClassCastException.
        return new NavigationDrawerFooterBinding((LinearLayout)rootView,navigationFooter,sponsorImage);
    }
}
