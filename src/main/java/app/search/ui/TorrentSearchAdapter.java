/*
 * Renders a mixed list of torrent search results and sponsored ads in a RecyclerView, choosing the
 * row layout from each item's view type, 1 for a torrent and 2 for an ad. Torrent rows show name,
 * seeds, leeches, size and a strength bar with fallbacks for missing values, and on tap hand the
 * result to a TorrentActionListener, which either fetches a magnet link or shows details.
 * clearResults and addItems change the list given to the constructor in place and then refresh the
 * whole view.
 */
package app.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;
import app.model.SearchResponseModel;
import app.model.TorrentSearchResultAdapterModel;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.utils.ImageLoader;

import java.util.List;

public class TorrentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, so clearing or appending here is visible to whoever holds that
     * reference.
     */
    private List<TorrentSearchResultAdapterModel> items;
    private TorrentActionListener listener;
    private Context context;

    public TorrentSearchAdapter(List<TorrentSearchResultAdapterModel> items, TorrentActionListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    public void clearResults() {
        try {
            // A null or already empty list is left alone, with no refresh.
            if (items != null && items.size() > 0) {
                items.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e("TorrentSearchAdapter", e.toString());
        }
    }

    public boolean isEmpty() {
        // A null list is reported as not empty, while getItemCount treats it as zero items.
        return items != null && items.size() == 0;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, which is the item's own view type, so the holder
        // built here matches the cast made in onBindViewHolder.
        switch (viewType) {
            case 1:
                return new TorrentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.torrent_list_item, viewGroup, false));
            case 2:
                return new SponsoredViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sponsored_list_item, viewGroup, false));
        }

        return null;
    }

    public void addItems(List<TorrentSearchResultAdapterModel> items) {
        try {
            // Appends rather than replaces; a null list or argument ends in the catch and is only
            // logged.
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("TorrentSearchAdapter", e.toString());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            TorrentSearchResultAdapterModel adapterModel = items.get(position);
            int viewType = adapterModel.getViewType();
            // The casts rely on onCreateViewHolder having built the holder for the same view type;
            // any other type binds nothing.
            switch (viewType) {
                case 1:
                    ((TorrentViewHolder) holder).bind(adapterModel);
                    break;
                case 2:
                    ((SponsoredViewHolder) holder).bind(adapterModel);
                    break;
            }
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }


    private class TorrentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title, seeds, leechs, size;
        private ProgressBar progressBar;

        TorrentViewHolder(View itemView) {
            super(itemView);

            title    = itemView.findViewById(R.id.txt_title);
            seeds    = itemView.findViewById(R.id.tvSeeds);
            leechs   = itemView.findViewById(R.id.tvLeechs);
            size     = itemView.findViewById(R.id.tx_size);
            progressBar = itemView.findViewById(R.id.pbStrength);

            itemView.setOnClickListener(this);

        }

        void bind(TorrentSearchResultAdapterModel adapterModel) {
            SearchResponseModel.Data.Result searchResultModel = adapterModel.getSearchResultModel();
            if (searchResultModel != null) {

                // Empty names and the literal string "null" fall back to "N.A"; otherwise the name
                // is shown trimmed.
                if (!TextUtils.isEmpty(searchResultModel.getName()) && !searchResultModel.getName().equalsIgnoreCase("null")) {
                    title.setText(searchResultModel.getName().trim());
                }else {
                    title.setText("N.A");
                }

                // Null or non-positive seed counts show "0"; leeches and size below use the same
                // empty-or-"null" test with their own fallbacks.
                if (searchResultModel.getSeeds() != null && searchResultModel.getSeeds() > 0) {
                    seeds.setText(String.valueOf(searchResultModel.getSeeds()));
                }else {
                    seeds.setText("0");
                }
                if (!TextUtils.isEmpty(searchResultModel.getLeeches()) && !searchResultModel.getLeeches().equalsIgnoreCase("null")) {
                    leechs.setText(searchResultModel.getLeeches());
                }else {
                    leechs.setText("0");
                }
                if (!TextUtils.isEmpty(searchResultModel.getSize()) && !searchResultModel.getSize().equalsIgnoreCase("null")) {
                    size.setText(searchResultModel.getSize().trim());
                }else {
                    size.setText("N.A");
                }
                // A null or non-positive score sets the bar to 0, which also clears a value left
                // by a recycled holder.
                if (searchResultModel.getStrengthScore() != null && searchResultModel.getStrengthScore() > 0) {
                    progressBar.setProgress(searchResultModel.getStrengthScore());
                }else {
                    progressBar.setProgress(0);
                }
            }
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition gives the row's position at click time; if the row is no
                // longer bound it returns -1, the lookup throws and the click is only logged.
                TorrentSearchResultAdapterModel.TorrentSiteInFo siteInfo = items.get(getAdapterPosition()).getSiteInFo();
                SearchResponseModel.Data.Result resultModel = items.get(getAdapterPosition()).getSearchResultModel();
                if (siteInfo != null) {
                    // No magnet link yet: ask the listener to fetch one by the site's torrent id;
                    // with a link, open details directly. Rows without site info do nothing on
                    // tap.
                    if (!siteInfo.getHasMagnetLink()) {
                        listener.onTorrentSelected(siteInfo.getTorrentId(), resultModel);
                    } else {
                        listener.onTorrentDetailsRequested(resultModel);
                    }
                }
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.logException(e);
            }
        }
    }


    private class SponsoredViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView thumbnail;

        SponsoredViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_sponsoredList);
            // Only the thumbnail reacts to taps on ad rows; the holder's own onClick is empty and
            // is not registered anywhere.
            thumbnail.setOnClickListener(vw -> {
                try {
                    SponsorAd ad = items.get(getAdapterPosition()).getListViewTypeAd();
                    if (ad != null) {
                        listener.onSponsorAdClicked(ad);
                    }
                } catch (Exception e) {
                    com.crashlytics.android.Crashlytics.logException(e);
                }
            });
        }


        void bind(TorrentSearchResultAdapterModel adapterModel) {
            SponsorAd ad = adapterModel.getListViewTypeAd();
            if (ad != null) {
                // Ad rows without an ad object load no image.
                ImageLoader.loadImage(ad.getImage(), thumbnail, context);
            }
        }

        @Override
        public void onClick(View v) {}
    }

}
