/*
 * Shows sponsor ads as rows with a title, an adult tag, country codes, an active switch and an
 * image, and passes row actions to a listener. The adapter never changes an ad itself. Status,
 * edit and delete requests go to the listener with the ad, or its id, and its position. When the
 * listener is null, every action does nothing.
 */
package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RvSponsorAdItemBinding
import app.renvator.data.SponsorAdActionListener
import app.util.setViewVisible
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.DialogUtils
import com.BrisaDex.utils.ImageLoader

class RenvaTorListAdapter(
    private var renvaTor: List<SponsorAd>,
    private val listener: SponsorAdActionListener?,
    private val context: Context
) : RecyclerView.Adapter<RenvaTorListAdapter.RenvaTorViewHolder>() {

    override fun getItemCount(): Int {
        return renvaTor.size
    }

    override fun onBindViewHolder(holder: RenvaTorViewHolder, position: Int) {
        val sponsorAd = renvaTor[position]
        with(holder.binding) {
            tvAdTitle.text = sponsorAd.title
            tv18PlusAd.setViewVisible(sponsorAd.adult)
            tvCountryCodes.text = sponsorAd.countryCode
            switchAdStatus.isChecked = sponsorAd.active
            ImageLoader.loadImage(sponsorAd.image, ivSponsorImage, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenvaTorViewHolder {
        val binding = RvSponsorAdItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RenvaTorViewHolder(binding)
    }

    inner class RenvaTorViewHolder(val binding: RvSponsorAdItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            // Returning true consumes every touch, so the switch never toggles itself; its checked
            // state changes only when the row is rebound from an updated ad. The request is sent
            // only when the finger lifts.
            binding.switchAdStatus.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP && adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onUpdateStatusRequested(renvaTor[adapterPosition], adapterPosition)
                }
                return@setOnTouchListener true
            }

            binding.ivEdit.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener?.onEditSponsorAd(renvaTor[adapterPosition], adapterPosition)
            }

            binding.ivDelete.setOnClickListener {
                // NO_POSITION means the row is being removed or is not laid out yet, so the click
                // is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val sponsorId = renvaTor[adapterPosition].id
                if (sponsorId != null) {
                    listener?.onDeleteSponsorAd(sponsorId, adapterPosition)
                } else {
                    // An ad with no id cannot be deleted, so the user is told and the listener is
                    // not called.
                    DialogUtils.showMessageDialog(context, "Invalid Action", "Sponsor Id is NULL")
                }
            }
        }
    }
}
