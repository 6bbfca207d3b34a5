package app.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RvRenvaTorListBinding
import app.renvator.data.SponsorAdActionListener
import app.ui.util.setViewVisible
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
            tv18plusAd.setViewVisible(sponsorAd.is18Plus)
            tvCountryCodes.text = sponsorAd.countryCodes
            switchAdStatus.isChecked = sponsorAd.active
            ImageLoader.load(sponsorAd.imageUrl, ivAdImage, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RenvaTorViewHolder {
        val binding = RvRenvaTorListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RenvaTorViewHolder(binding)
    }

    inner class RenvaTorViewHolder(val binding: RvRenvaTorListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.switchAdStatus.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    listener?.onUpdateStatusRequested(renvaTor[adapterPosition], adapterPosition)
                }
                return@setOnTouchListener true
            }

            binding.btnEdit.setOnClickListener {
                listener?.onEditSponsorAd(renvaTor[adapterPosition], adapterPosition)
            }

            binding.btnDelete.setOnClickListener {
                val sponsorId = renvaTor[adapterPosition].id
                if (sponsorId != null) {
                    listener?.onDeleteSponsorAd(sponsorId, adapterPosition)
                } else {
                    DialogUtils.showAlert(context, "Invalid Action", "Sponsor Id is NULL")
                }
            }
        }
    }
}
