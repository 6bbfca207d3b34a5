/*
 * Feeds a list of FAQ entries to an animated expandable list view: each entry becomes a group row
 * showing its first question string, and its answers become the child rows beneath it. Group and
 * child positions index straight into the groups list and each entry's answers list, so counts,
 * items and ids all come from the same list and stay in step as long as that list is not changed
 * between the view's calls.
 */
package app.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.FaqResponseModel;
import app.ui.binding.ExpandableChildBinding;
import app.ui.binding.ExpandableGroupBinding;
import com.BrisaDex.utils.AnimatedExpandableListView;

import java.util.List;

public class ExpandableGroupAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * Holds the caller's list reference; each element supplies one group and all of its children.
     */
    private List<FaqResponseModel> groups;

    public ExpandableGroupAdapter(Context context, List<FaqResponseModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh binding is inflated on every call and convertView is not used, so each child row
        // gets its own new view.
        ExpandableChildBinding childBinding = ExpandableChildBinding.inflate((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        childBinding.answerText.setText(this.groups.get(groupPosition).getAnswers().get(childPosition));
        return childBinding.getRootView();
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1)
    {
        return true;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ExpandableGroupBinding groupBinding = ExpandableGroupBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Only the first entry of the question list is shown, so an entry whose question list is
        // empty throws here.
        groupBinding.questionText.setText(groups.get(groupPosition).getQuestion().get(0));
        // The icon's selected state mirrors whether the group is expanded, so its look follows
        // each open and close.
        groupBinding.expandIcon.setSelected(isExpanded);

        return groupBinding.getRootView();

    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition)
    {
        return groups.get(groupPosition).getAnswers().size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition).getQuestion();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return groups.get(groupPosition).getAnswers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }
}
