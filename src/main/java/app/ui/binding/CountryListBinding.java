/*
 * Holds typed references to the views of the country list dialog, so callers reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind. bind finds each required
 * child by id and throws on the first one that is absent. Only after every lookup succeeds does it
 * cast the root and build the instance, whose public references are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for country list dialog view.
 */
public final class CountryListBinding {
    /**
     * Root of the inflated layout, exposed through getRootView; it is typed as LinearLayout
     * because bind casts the root to that type.
     */
    private final LinearLayout rootView;
    public final EditText searchCountryInput;
    public final ProgressBar progressBar;
    public final RecyclerView countryList;
    public final TextView doneText;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so no
     * reference it receives is null.
     */
    private CountryListBinding(LinearLayout rootView, CardView navigationFooter, EditText searchCountryInput, ProgressBar progressBar,
                               RecyclerView countryList, TextView doneText) {
        this.rootView = rootView;
        this.searchCountryInput = searchCountryInput;
        this.progressBar = progressBar;
        this.countryList = countryList;
        this.doneText = doneText;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static CountryListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot false lets it derive layout params from
        // the parent without adding the view, so the returned view is always the layout's own
        // root.
        View root  = inflater.inflate(R.layout.dialog_country_list_option,parent,false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException before any binding happens.
        if(attachToParent)parent.addView(root);
        return bind(root);
    }

    public static CountryListBinding bind(View rootView){
        String missingId;
        // The footer card is required: if the layout lacks cvNavigationFooter, binding fails here
        // and the later ids are never looked up.
        CardView navigationFooter = rootView.findViewById(R.id.cvNavigationFooter);
        if(navigationFooter == null) {
            missingId = "cvNavigationFooter";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        EditText searchCountryInput = rootView.findViewById(R.id.edtSearchCountry);
        if(searchCountryInput == null) {
            missingId = "edtSearchCountry";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProgressBar pbProgress = rootView.findViewById(R.id.pbProgress);
        if(pbProgress == null) {
            missingId = "pbProgress";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RecyclerView countryList = rootView.findViewById(R.id.rvCountryList);
        if(countryList == null) {
            missingId = "rvCountryList";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView doneText = rootView.findViewById(R.id.tvDone);
        if(doneText == null) {
            missingId = "tvDone";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after all lookups, so a layout whose root is not a LinearLayout fails with
        // ClassCastException only once every child id has been found.
        return new CountryListBinding((LinearLayout)rootView,navigationFooter,searchCountryInput,
                pbProgress,countryList,doneText);
    }
}
