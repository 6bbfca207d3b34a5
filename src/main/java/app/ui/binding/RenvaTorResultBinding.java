/*
 * Binds the sponsor ads result screen, exposing an add button, a list of ads and a no-data label
 * under a FrameLayout root. inflate builds the fragment_sponsor_ads_result layout and passes it to
 * bind. bind checks three ids in order, throws a NullPointerException naming the first absent one,
 * then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for sponsor ads result screen.
 */
public final class RenvaTorResultBinding {
    /**
     * Root returned by getRootView; it must be a FrameLayout or bind throws ClassCastException.
     */
    private final FrameLayout rootView;
    public final Button addAdsButton;
    public final RecyclerView adsList;
    /**
     * Label found under tvNoData, kept alongside the list so callers can switch between the two.
     */
    public final TextView noDataText;

    private RenvaTorResultBinding(FrameLayout rootView, Button addAdsButton, RecyclerView adsList,
                                    TextView noDataText)
    {
        this.rootView = rootView;
        this.addAdsButton = addAdsButton;
        this.adsList = adsList;
        this.noDataText = noDataText;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static RenvaTorResultBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflated detached with the parent's layout params, then added only when attachToParent
        // is true.
        View root  = inflater.inflate(R.layout.fragment_sponsor_ads_result,parent,false);
        if(attachToParent)parent.addView(root);
        return bind(root);
    }

    public static RenvaTorResultBinding bind(View rootView){
        String missingId;
        // The button id is btnAddRenvaTor; it is checked first, so if it is absent, nothing after
        // it is looked up.
        Button addAdsButton = rootView.findViewById(R.id.btnAddRenvaTor);
        if(addAdsButton == null) {
            missingId = "btnAddRenvaTor";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RecyclerView adsList = rootView.findViewById(R.id.rvSponsoredAds);
        if(adsList == null) {
            missingId = "rvSponsoredAds";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Last required id; passing this check means all three views exist.
        TextView noDataText = rootView.findViewById(R.id.tvNoData);
        if(noDataText == null) {
            missingId = "tvNoData";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes after every lookup, so a layout with a non-FrameLayout root fails
        // only here.
        return new RenvaTorResultBinding((FrameLayout)rootView,addAdsButton,adsList,noDataText);
    }
}
