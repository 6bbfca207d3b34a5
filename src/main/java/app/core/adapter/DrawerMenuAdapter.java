/*
 * Feeds a RecyclerView drawer from a list of DrawerMenuAdapterModel rows, and each row's own view
 * type chooses its layout. onCreateViewHolder inflates the binding for that type and keeps, in a
 * ViewHolder, only the icon and text views that the type uses. onBindViewHolder then fills
 * whichever of the two views is present and routes taps on clickable rows to the shared
 * ItemCallback.
 */
package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.utils.ImageLoader;

import java.util.List;

import app.callback.ItemCallback;
import app.model.DrawerMenuAdapterModel;
import app.ui.binding.MainMenuItemBinding;
import app.ui.binding.NavigationDrawerDividerBinding;
import app.ui.binding.NavigationDrawerFooterBinding;
import app.ui.binding.NavigationDrawerHeaderBinding;
import app.ui.binding.SubMenuItemBinding;
import app.ui.binding.SubMenuTitleBinding;

/**
 * Drawer rows by view type: 1 header, 2 clickable sub item, 3 footer ad, 4 menu item,
 * 5 non-clickable title, 6 divider.
 */
public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.ViewHolder> {

    /**
     * Read directly at each position by the three overrides, so any change to the list must be
     * followed by a notify call.
     */
    private final List<DrawerMenuAdapterModel> items;
    /**
     * Receives the row's menu key and model when a clickable row is tapped.
     */
    private final ItemCallback callback;
    /**
     * Used only to load the footer's sponsor image.
     */
    private final Context context;

    public DrawerMenuAdapter(List<DrawerMenuAdapterModel> items, ItemCallback callback, Context context) {
        this.items = items;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type outside 1 to 5, including 6, falls to the divider, whose holder has neither an
        // icon nor a text view.
        switch (viewType) {
            case 1:
                NavigationDrawerHeaderBinding header = NavigationDrawerHeaderBinding.inflate(inflater, parent, false);
                // Header rows bind only their version text, so no icon view is kept.
                return new ViewHolder(header.getRootView(), null, header.versionText);
            case 2:
                SubMenuItemBinding subItem = SubMenuItemBinding.inflate(inflater, parent, false);
                return new ViewHolder(subItem.getRoot(), subItem.icon, subItem.name);
            case 3:
                NavigationDrawerFooterBinding footer = NavigationDrawerFooterBinding.inflate(inflater, parent, false);
                // Footer rows keep the sponsor image as their icon view and have no text view.
                return new ViewHolder(footer.getRootView(), footer.sponsorImage, null);
            case 4:
                MainMenuItemBinding menuItem = MainMenuItemBinding.inflate(inflater, parent, false);
                return new ViewHolder(menuItem.getRoot(), menuItem.icon, menuItem.name);
            case 5:
                SubMenuTitleBinding title = SubMenuTitleBinding.inflate(inflater, parent, false);
                return new ViewHolder(title.getRoot(), null, title.name);
            default:
                return new ViewHolder(NavigationDrawerDividerBinding.inflate(inflater, parent, false).getRootView(), null, null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DrawerMenuAdapterModel item = items.get(position);
        // Header rows need non-null header data, and footer rows need non-null footer data with a
        // sponsor ad, or these calls throw.
        if (item.getViewType() == 1) {
            holder.text.setText(item.getDrawerHeaderData().getVersionName());
        } else if (item.getViewType() == 3) {
            // An empty image string leaves the view untouched, because ImageLoader returns early.
            ImageLoader.loadImage(item.getDrawerFooterData().getSponsorAd().getImage(), holder.icon, context);
        } else if (holder.text != null) {
            holder.text.setText(item.getMenuDisplayText());
        }
        // A null menu icon keeps whatever image the layout or an earlier bind of this recycled
        // holder left in the view.
        if (holder.icon != null && item.getMenuIcon() != null) {
            holder.icon.setImageResource(item.getMenuIcon());
        }
        // A null clickable flag counts as not clickable.
        if (Boolean.TRUE.equals(item.getClickable())) {
            holder.itemView.setOnClickListener(v -> callback.onItemSelected(item.getMenuKey(), item));
        } else {
            // Clearing is needed because holders are recycled: without it, a holder bound earlier
            // to a clickable row would still fire for a non-clickable row of the same type.
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Either view may be null, depending on the row type that created the holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        ViewHolder(View itemView, ImageView icon, TextView text) {
            super(itemView);
            this.icon = icon;
            this.text = text;
        }
    }
}
