/*
 * Shows a numbered list of feature description strings in a RecyclerView. Each row's number is its
 * position plus one, and rows whose text is empty or the literal word "null" are hidden rather
 * than removed, so the numbering still counts them.
 */
package app.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;

import java.util.ArrayList;

public class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder> {

    private ArrayList<String> features;

    public FeatureListAdapter(Context context, ArrayList<String> features) {
        this.features = features;
    }

    @Override
    public void onBindViewHolder(final FeatureViewHolder holder, final int pos) {
        try {
            // Blank or "null" entries collapse both views; the else branch must reset visibility
            // because a recycled holder may still be showing an earlier row.
            if (!TextUtils.isEmpty(features.get(pos)) && !features.get(pos).equalsIgnoreCase("null")) {
                holder.featureNo.setVisibility(View.VISIBLE);
                holder.featureDescription.setVisibility(View.VISIBLE);
                holder.featureDescription.setText(features.get(pos));
                // Position 0 shows "1." and position 4 shows "5.".
                holder.featureNo.setText(pos + 1 + ".");
            }else {
                holder.featureNo.setVisibility(View.GONE);
                holder.featureDescription.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }

    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_new_app_update_features, null);
        return new FeatureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return features == null ? 0 : features.size();
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {

        private TextView featureNo;
        private TextView featureDescription;


        FeatureViewHolder(View itemView) {
            super(itemView);

            featureNo = itemView.findViewById(R.id.tvFeatureNo);
            featureDescription = itemView.findViewById(R.id.tvFeatureDescription);
        }

    }

}
