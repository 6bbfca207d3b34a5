/*
 * Binds one child row of the FAQ expandable list, exposing the answer text and a RelativeLayout
 * root. inflate creates the row and bind requires tvAnswer before casting the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrisaDex.R;

/**
 * <p/>
 * A view binding for FAQ expandable list view child.
 */

public final class ExpandableChildBinding {
    private final RelativeLayout rootView;
    public final TextView answerText;

    private ExpandableChildBinding(RelativeLayout rootView, TextView answerText) {
        this.rootView = rootView;
        this.answerText = answerText;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * The overload with no parent attaches nothing and gives the inflater no parent to derive
     * layout params from.
     */
    public static ExpandableChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent with attachToParent false still supplies layout params; passing true with
     * a null parent throws at addView.
     */
    public static ExpandableChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root  = inflater.inflate(R.layout.item_faq_child,parent,false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ExpandableChildBinding bind(View rootView){
        String missingId;
        TextView answerText = rootView.findViewById(R.id.tvAnswer);
        if(answerText == null) {
            missingId = "tvAnswer";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout; otherwise this cast throws after tvAnswer was found.
        return new ExpandableChildBinding((RelativeLayout)rootView,answerText);
    }
}
