/*
 * Wraps the navigation drawer divider layout, whose root is the only reference kept. bind takes no
 * child ids and just checks the root for null, then casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for navigation drawer divider line.
 */
public final class NavigationDrawerDividerBinding {
    private final LinearLayout rootView;

    private NavigationDrawerDividerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static NavigationDrawerDividerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        View view = inflater.inflate(R.layout.navigation_drawer_divider,parent,false);
        if(attachToParent)parent.addView(view);
        return bind(view);
    }

    public static NavigationDrawerDividerBinding bind(View rootView){
        // With no child lookups there is no missing-id check, so a null root is rejected
        // explicitly with the message rootView.
        if (rootView == null) throw new NullPointerException("rootView");
        // The root must be a LinearLayout; any other view type throws ClassCastException here.
        return new NavigationDrawerDividerBinding((LinearLayout) rootView);
    }
}
