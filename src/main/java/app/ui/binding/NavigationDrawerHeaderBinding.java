/*
 * Binds the navigation drawer header, exposing the version text under a FrameLayout root. inflate
 * builds the layout and bind requires a header container and the version label. bind throws on the
 * first absent id, then casts the root to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for NavigationDrawerHeader view.
 */
public final class NavigationDrawerHeaderBinding {
    private final FrameLayout rootView;
    public final TextView versionText;

    private NavigationDrawerHeaderBinding(FrameLayout rootView, FrameLayout navigationHeader,
                                          TextView versionText)
    {
        this.rootView = rootView;
        this.versionText = versionText;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static NavigationDrawerHeaderBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params unless attachToParent is true, in which case it
        // must be non-null.
        View view = inflater.inflate(R.layout.navigation_drawer_header,parent,false);
        if(attachToParent)parent.addView(view);
        return bind(view);
    }

    public static NavigationDrawerHeaderBinding bind(View rootView){
        String missingId;
        // The view under rlNavigationHeader is assigned to a FrameLayout, so this assignment
        // throws ClassCastException if that id holds a different view type.
        FrameLayout navigationHeader = rootView.findViewById(R.id.rlNavigationHeader);
        if(navigationHeader == null) {
            missingId = "rlNavigationHeader";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The message uses the spelling tvCurrentVersionName, while the resource looked up is
        // tv_currentVersionName, so search the layout for the latter when this throws.
        TextView versionText = rootView.findViewById(R.id.tv_currentVersionName);
        if(versionText == null) {
            missingId = "tvCurrentVersionName";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout fails here, after both lookups succeeded.
        return new NavigationDrawerHeaderBinding((FrameLayout) rootView,navigationHeader,
                versionText);
    }
}
