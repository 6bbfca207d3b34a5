/*
 * Binds one group row of the FAQ expandable list, exposing the expand icon and question text under
 * a RelativeLayout root. inflate builds the row, with an overload that passes no parent, and bind
 * requires three ids, including a question icon. bind throws a NullPointerException naming the
 * first absent id, then casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for FAQ expandable list view parent.
 */

public final class ExpandableGroupBinding {
    private final RelativeLayout rootView;
    public final ImageView expandIcon;
    public final TextView questionText;

    private ExpandableGroupBinding(RelativeLayout rootView,ImageView expandIcon,ImageView questionIcon,
                                   TextView questionText)
    {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.questionText = questionText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The no-parent overload forwards null and false, so the row is created detached and without
     * parent-derived layout params.
     */
    public static ExpandableGroupBinding inflate(LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    public static ExpandableGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates item_faq_parent without attaching it; the flag alone decides whether the parent
        // receives the row.
        View root  = inflater.inflate(R.layout.item_faq_parent,parent,false);
        if(attachToParent)parent.addView(root);
        return bind(root);
    }

    public static ExpandableGroupBinding bind(View rootView){
        String missingId;
        // The message uses the spelling ivExpand, while the resource looked up is iv_expand, so
        // search the layout for iv_expand when this throws.
        ImageView expandIcon = rootView.findViewById(R.id.iv_expand);
        if(expandIcon == null) {
            missingId = "ivExpand";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The question icon is required: a row layout without ivQuestion fails here even when both
        // exposed views exist.
        ImageView questionIcon = rootView.findViewById(R.id.ivQuestion);
        if(questionIcon == null) {
            missingId = "ivQuestion";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView questionText = rootView.findViewById(R.id.tvQuestion);
        if(questionText == null) {
            missingId = "tvQuestion";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast to RelativeLayout runs last, so a root of another type throws
        // ClassCastException only after all three lookups succeed.
        return new ExpandableGroupBinding((RelativeLayout)rootView,expandIcon,questionIcon,questionText);
    }
}
