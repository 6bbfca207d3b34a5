/*
 * Shows a bottom sheet offered as the user leaves the app. It loads a sponsor ad image, and taps
 * on the image or the install button log a click event and open the ad link. The exit button
 * closes the whole task. The ad lives only in the fragment arguments and is read back on each
 * access, not held in a field.
 */
package app.sponsor.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogAppExitBinding
import com.BrisaDex.activity.MainActivity
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.AnalyticsUtils
import com.BrisaDex.utils.ImageLoader
import com.BrisaDex.utils.UrlOpener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExitAdDialogFragment(ad: SponsorAd? = null) : BottomSheetDialogFragment() {

    // kept in the arguments, so that a fragment the system recreates shows the same ad
    init {
        if (ad != null) arguments = Bundle().apply { putParcelable("ad", ad) }
    }

    /**
     * Reads the ad back from the arguments on each access. It is null when the fragment was built
     * without an ad, in which case the image stays unset and link taps do nothing.
     */
    private val ad: SponsorAd? get() = arguments?.getParcelable("ad")

    lateinit var binding: DialogAppExitBinding
    private var hostActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAppExitBinding.inflate(layoutInflater, container, false)

        ad?.let {
            ImageLoader.loadImage(it.image, binding.sponsorTypeImage, context)
        }

        binding.sponsorTypeImage.setOnClickListener { openSponsorLink() }
        binding.installSpnButton.setOnClickListener { openSponsorLink() }
        // finishAffinity finishes this activity and the ones below it in the same task, not just
        // the sheet.
        binding.exitButton.setOnClickListener { hostActivity?.finishAffinity() }

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun openSponsorLink() {
        ad?.let {
            AnalyticsUtils.logEvent(context, null, "exit_ad_clicked", "SPONSOR_ADS_EVENTS")
            UrlOpener.openUrl(context, it.link)
        }
    }

}
