/*
 * Shows the stored sponsor ads of one SponsorAdType and keeps the list in step with server
 * changes. The type comes from the fragment arguments and is used to build a SponsorAdPresenter
 * that reports back to this fragment as its AdCountryListener. For each added, updated or deleted
 * ad, the fragment writes the change into SponsorAdRepository. On success it reloads the list from
 * the repository; on failure it shows a generic error. The list is also reloaded in onResume and
 * whenever an observed Observable notifies.
 */
package app.sponsor.ads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.AdCountryListener
import app.dashboard.adapter.RenvaTorListAdapter
import app.renvator.data.SponsorAdPresenter
import app.renvator.data.SponsorAdRepository
import app.ui.binding.RenvaTorResultBinding
import app.util.setViewVisible
import com.BrisaDex.dashboard.entities.SponsorAdType
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.DialogUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Observable
import java.util.Observer

class RenvaTorFragment : Fragment(), AdCountryListener, Observer {

    /**
     * Stays null when the fragment has no arguments; in that case loading and the ad callbacks do
     * nothing.
     */
    private var sponsorAdType: SponsorAdType? = null
    lateinit var binding: RenvaTorResultBinding

    /**
     * Shared with the presenter for its requests and disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private val repository = SponsorAdRepository()

    private var sponsorAdPresenter: SponsorAdPresenter? = null

    private var listAdapter: RenvaTorListAdapter? = null

    companion object Factory {
        fun newInstance(sponsorAdType: SponsorAdType): RenvaTorFragment {
            val args = Bundle().apply {
                // Stored as Serializable under the key that onCreate reads back, so the two keys
                // must match.
                putSerializable("adType", sponsorAdType)
            }
            val fragment = RenvaTorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            sponsorAdType = args["adType"] as SponsorAdType

            // The !! operators throw if the fragment's context or fragment manager is null at this
            // point.
            sponsorAdPresenter = SponsorAdPresenter(
                context!!, fragmentManager!!, sponsorAdType!!, this, disposables
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RenvaTorResultBinding.inflate(inflater, container, false)
        // Does nothing when no presenter was built because arguments were missing.
        binding.addAdsButton.setOnClickListener {
            sponsorAdPresenter?.openAddSponsorAdDialog()
        }

        return binding.rootView
    }

    /**
     * Reloads on every resume so the list reflects repository changes made while the fragment was
     * not visible.
     */
    override fun onResume() {
        super.onResume()
        //load sponsor ads
        loadRenvaTor()
    }

    /**
     * A null or empty list shows the no-data text instead of the RecyclerView.
     */
    private fun loadRenvaTor() {
        sponsorAdType?.let { type ->
            val ads = repository.getAds(type)
            if (ads != null && ads.isNotEmpty()) {
                setEmptyStateVisible(false)
                setupRecyclerView(ads)
            } else {
                //show empty view here
                setEmptyStateVisible(true)
            }
        }
    }

    /**
     * Observer callback; it ignores its arguments and just reloads from the repository.
     */
    override fun update(o: Observable?, arg: Any?) {
        loadRenvaTor()
    }

    /**
     * Disposing cancels pending presenter requests, so their results do not call into this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Reached from the presenter after a status change or a form edit. A null ad or a failed local
     * write shows a generic error instead of reloading.
     */
    override fun onAdUpdated(sponsorAd: SponsorAd?) {
        sponsorAdType?.let { type ->
            if (sponsorAd != null) {
                if (repository.updateSponsorAd(sponsorAd, type)) {
                    loadRenvaTor()
                } else {
                    DialogUtils.showGenericError(context)
                }
            } else {
                DialogUtils.showGenericError(context)
            }
        }
    }

    override fun onAdAdded(sponsorAd: SponsorAd?) {
        sponsorAdType?.let { type ->
            if (sponsorAd != null) {
                if (repository.addSponsorAd(sponsorAd, type)) {
                    loadRenvaTor()
                } else {
                    DialogUtils.showGenericError(context)
                }
            } else {
                DialogUtils.showGenericError(context)
            }
        }
    }

    /**
     * The !! throws when the id is null; the presenter passes the non-null id it sent to the
     * server.
     */
    override fun onAdDeleted(sponsorAdId: String?) {
        sponsorAdType?.let { type ->
            if (repository.removeSponsorAd(sponsorAdId!!, type)) {
                loadRenvaTor()
            } else {
                DialogUtils.showGenericError(context)
            }
        }
    }

    private fun setupRecyclerView(list: List<SponsorAd>) {
        binding.adsList.apply {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context)

            // Builds a new adapter on every load around a copy of the list, so the adapter's list
            // is separate from the repository's.
            listAdapter = RenvaTorListAdapter(list.toMutableList(), sponsorAdPresenter, context)
            adapter = listAdapter
        }
    }

    /**
     * Exactly one of the no-data text and the list is visible at a time.
     */
    private fun setEmptyStateVisible(shouldShow: Boolean) {
        if (shouldShow) {
            setViewVisible(binding.noDataText, true)
            setViewVisible(binding.adsList, false)
        } else {
            setViewVisible(binding.noDataText, false)
            setViewVisible(binding.adsList, true)
        }
    }
}
