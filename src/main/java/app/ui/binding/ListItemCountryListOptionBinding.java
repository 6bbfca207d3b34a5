/*
 * Binds a single row of the country list, exposing the option checkbox and the country name text
 * under a RelativeLayout root. inflate creates the row and bind checks both ids in order before
 * casting the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for each item from country list view binding.
 */
public final class ListItemCountryListOptionBinding {
    private final RelativeLayout rootView;
    /**
     * Checkbox under cbOption, holding the selection control for the row's country.
     */
    public final CheckBox optionCheckBox;
    public final TextView countryNameText;

    private ListItemCountryListOptionBinding(RelativeLayout rootView,CheckBox optionCheckBox,
                                             TextView countryNameText)
    {
        this.rootView = rootView;
        this.optionCheckBox = optionCheckBox;
        this.countryNameText = countryNameText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static ListItemCountryListOptionBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached with the parent's layout params and added only when
        // attachToParent is true; a null parent with true throws at addView.
        View root  = inflater.inflate(R.layout.list_item_country_list_option,parent,false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ListItemCountryListOptionBinding bind(View rootView){
        String missingId;
        // cbOption is checked before tvCountryName, so a row missing both reports only cbOption.
        CheckBox optionCheckBox = rootView.findViewById(R.id.cbOption);
        if(optionCheckBox == null){
            missingId = "cbOption";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView countryNameText = rootView.findViewById(R.id.tvCountryName);
        if (countryNameText == null){
            missingId = "tvCountryName";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a RelativeLayout throws ClassCastException here, after both children
        // were found.
        return new ListItemCountryListOptionBinding(
                (RelativeLayout) rootView,optionCheckBox,countryNameText);
    }
}
