/*
 * Lists dashboard entries as colored name tiles and opens a manager screen when a tile is tapped.
 * Each bind sets the tile's text and background from its model and attaches a click handler that
 * chooses the screen by the item's id.
 */
package app.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DashboardListBinding
import app.model.DashboardResponseModel
import com.BrisaDex.dashboard.activity.SponsoredAdsManagerActivity
import com.BrisaDex.dashboard.activity.TorrentSitesManagerActivity

class DashboardListAdapter(val context: Context, val items: List<DashboardResponseModel?>) :
    RecyclerView.Adapter<DashboardListAdapter.DashboardViewHolder>() {

    class DashboardViewHolder(val binding: DashboardListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            name.text = item?.name
            // Color.parseColor reads bgColor as a color string such as "#FF5722" and throws on
            // text it cannot parse.
            name.setBackgroundColor(Color.parseColor(item?.bgColor))
        }
        holder.binding.root.setOnClickListener {
            // Uses the position captured when this row was bound.
            val clickedItems = items[position]
            // Only ids 1 and 4 open a screen; a tap on any other id, or on a null item, does
            // nothing.
            when (clickedItems?.id) {
                1 -> context.startActivity(Intent(context, TorrentSitesManagerActivity::class.java))
                4 -> {
                    startSponsoredAdsActivity(context)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val binding = DashboardListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DashboardViewHolder(binding)
    }

    private fun startSponsoredAdsActivity(context: Context) {
        val intent = Intent(context, SponsoredAdsManagerActivity::class.java)
        context.startActivity(intent)
    }
}
