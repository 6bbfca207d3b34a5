/*
 * Binds the sponsor inquiry dialog layout, which combines a shimmer placeholder, a no-network
 * section, a close label and a web view inside a container. inflate creates the root detached and
 * forwards it to bind. bind looks up each child by id, throwing on the first absent one. The
 * no-network section is found as a plain View and bound by NoNetworkBinding, so its own children
 * are checked there. The result exposes all five pieces and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrisaDex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * <p/>
 * A view binding for sponsor inquiry dialog view.
 */
public final class DialogFragmentSponsorInquiryBinding {
    private final LinearLayout rootView;
    public final ShimmerFrameLayout shimmerView;
    /**
     * Nested binding for the no-network section, built from the view under no_network_layout
     * rather than looked up field by field here.
     */
    public final NoNetworkBinding noNetwork;
    public final TextView closeText;
    public final LinearLayout webContainer;
    public final WebView webView;

    private DialogFragmentSponsorInquiryBinding(LinearLayout rootView, ShimmerFrameLayout shimmerView,
                                                NoNetworkBinding noNetwork,TextView closeText,
                                                LinearLayout webContainer, WebView webView) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
        this.noNetwork = noNetwork;
        this.closeText = closeText;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static DialogFragmentSponsorInquiryBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params; the view is added to it solely when
        // attachToParent is true.
        View root  = inflater.inflate(R.layout.dialog_fragment_sponsor_inquiry_form,parent,false);
        if(attachToParent)parent.addView(root);
        return bind(root);
    }

    public static DialogFragmentSponsorInquiryBinding bind(View rootView){
        String missingId;
        ShimmerFrameLayout shimmerView = rootView.findViewById(R.id.flShimmerView);
        if(shimmerView == null){
            missingId = "flShimmerView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The section is found as a plain View because NoNetworkBinding binds its children. The
        // exception message uses noNetworkLayout, while the resource looked up is
        // no_network_layout.
        View noNetworkLayout = rootView.findViewById(R.id.no_network_layout);
        if(noNetworkLayout == null) {
            missingId = "noNetworkLayout";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only with a non-null view, since the check above throws first; any exception
        // thrown by the nested bind propagates out of this method unchanged.
        NoNetworkBinding noNetwork = NoNetworkBinding.bind(noNetworkLayout);
        TextView closeText = rootView.findViewById(R.id.tvCloseBtn);
        if(closeText == null) {
            missingId = "tvCloseBtn";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The container is a LinearLayout around the web view; if a view of another type sits
        // under wbContainer, the assignment throws ClassCastException.
        LinearLayout webContainer = rootView.findViewById(R.id.wbContainer);
        if(webContainer == null) {
            missingId = "wbContainer";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        WebView webView = rootView.findViewById(R.id.webView);
        if(webView == null) {
            missingId = "webView";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast to LinearLayout comes last, so a root of another type fails only after the
        // nested binding has already run.
        return new DialogFragmentSponsorInquiryBinding((LinearLayout)rootView,shimmerView,noNetwork,
                closeText,webContainer,webView);
    }
}
