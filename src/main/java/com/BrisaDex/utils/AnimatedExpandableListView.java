/*
 * An ExpandableListView with wrapper calls for expanding and collapsing a group, plus an adapter
 * base. The adapter's child methods are final and forward to abstract Real variants that
 * subclasses implement.
 */
package com.BrisaDex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean expandGroupItem(int groupPosition) {
        // The true argument asks the list to animate the expansion; the result is false when the
        // group was already expanded.
        return expandGroup(groupPosition, true);
    }

    public boolean collapseGroupItem(int groupPosition) {
        return collapseGroup(groupPosition);
    }

    /**
     * Subclasses supply child rows through getRealChildView and getRealChildrenCount, because the
     * framework-facing overrides below are final.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
