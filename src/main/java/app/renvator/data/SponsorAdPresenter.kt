/*
 * Turns sponsor ad actions into dialogs and server calls, then reports the outcome to an
 * AdCountryListener. Add and edit open a SponsorAdFormSheet with this presenter as its listener,
 * and the sheet's onAdAdded/onAdUpdated callbacks dismiss it and pass the ad on. Status change and
 * delete first ask for confirmation in an AlertDialog. On yes, a request runs on the io scheduler
 * and its result is handled on the main thread. Only a successful response with errorCode 0
 * reaches the listener. Each subscription goes into the caller's CompositeDisposable, so disposing
 * it drops pending results.
 */
package app.renvator.data

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.callback.AdCountryListener
import app.callback.AdSelectionListener
import app.sponsor.ads.ui.SponsorAdFormSheet
import app.util.logObject
import com.BrisaDex.app.App
import com.BrisaDex.dashboard.entities.SponsorAdType
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.LoadingIndicator
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class SponsorAdPresenter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val currentAdType: SponsorAdType,
    private val adChangeListener: AdCountryListener,
    private val compositeDisposable: CompositeDisposable
) : AdSelectionListener, SponsorAdActionListener {

    /**
     * Holds the most recently opened form sheet so onAdAdded and onAdUpdated can dismiss it; each
     * open replaces the previous reference.
     */
    private var sponsorAdDialog: SponsorAdFormSheet? = null
    private val dashboardService = App.getDashboardService()

    /**
     * Passes null where onEditSponsorAd passes the ad being edited; both use the same fragment
     * tag.
     */
    fun openAddSponsorAdDialog() {
        sponsorAdDialog = SponsorAdFormSheet.newInstance(currentAdType, null)
        sponsorAdDialog?.show(fragmentManager, "AddUpdateSponsorAdFragment")
        sponsorAdDialog?.setListener(this)
    }

    /**
     * Nothing is sent until the user confirms; the negative button has no handler, so it only
     * closes the dialog.
     */
    override fun onUpdateStatusRequested(sponsorAd: SponsorAd, position: Int) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
            .setTitle("Update Status!")
            .setMessage("Are you sure you want to update ad status?")
            .setNegativeButton(android.R.string.no, null)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                updateSponsorAdStatus(sponsorAd)
            }
        dialog.create().show()
    }

    override fun onEditSponsorAd(sponsorAd: SponsorAd, position: Int) {
        sponsorAdDialog = SponsorAdFormSheet.newInstance(currentAdType, sponsorAd)
        sponsorAdDialog?.show(fragmentManager, "AddUpdateSponsorAdFragment")
        sponsorAdDialog?.setListener(this)
    }

    override fun onDeleteSponsorAd(sponsorAdId: String, position: Int) {
        val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
            .setTitle("Delete Sponsor Ad!")
            .setMessage("Are you sure you want to delete ad?")
            .setNegativeButton(android.R.string.no, null)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                deleteSponsorAd(sponsorAdId)
            }
        dialog.create().show()
    }

    /**
     * Called back by the form sheet; dismisses it before the listener refreshes its data, and the
     * null check skips the dismiss if no sheet was ever opened.
     */
    override fun onAdAdded(sponsorAd: SponsorAd) {
        sponsorAdDialog?.dismiss()
        adChangeListener.onAdAdded(sponsorAd)
    }

    override fun onAdUpdated(sponsorAd: SponsorAd) {
        sponsorAdDialog?.dismiss()
        adChangeListener.onAdUpdated(sponsorAd)
    }

    /**
     * Sends a copy of the ad with active flipped, leaving the passed object unchanged; for
     * example, an ad with active = true is sent as active = false. The listener receives
     * body.data, the server's version, not the local copy.
     */
    private fun updateSponsorAdStatus(sponsorAd: SponsorAd) {
        try {
            LoadingIndicator.showIndicator(context)
            compositeDisposable.add(
                dashboardService.updateSponsoredAds(sponsorAd.copy(active = !sponsorAd.active))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result, throwable ->

                        throwable?.logObject("updateSponsorAdStatus")

                        // When the call fails, result is null and throwable is set, so control
                        // falls to the last else. Every branch hides the loading indicator, but
                        // only HTTP 200 with errorCode 0 notifies the listener.
                        if (result != null && result.isSuccessful && result.code() == HttpURLConnection.HTTP_OK) {
                            val body = result.body()
                            if (body != null && body.errorCode == 0) {
                                LoadingIndicator.hideIndicator()
                                adChangeListener.onAdUpdated(body.data)
                            } else {
                                LoadingIndicator.hideIndicator()
                            }
                        } else {
                            LoadingIndicator.hideIndicator()
                        }
                    }
            )
        } catch (e: Exception) {
            // Covers exceptions thrown while building or subscribing the request; errors delivered
            // later arrive as throwable in the callback instead.
            LoadingIndicator.hideIndicator()
            e.logObject()
        }
    }

    /**
     * On success the listener gets back the same id it was given, so it can remove the ad locally
     * without a server response body.
     */
    private fun deleteSponsorAd(id: String) {
        try {
            LoadingIndicator.showIndicator(context)
            compositeDisposable.add(
                dashboardService.deleteSponsoredAds(buildIdRequest(id))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result, throwable ->

                        throwable?.logObject("deleteSponsorAdFromApi")

                        if (result != null && result.isSuccessful && result.code() == HttpURLConnection.HTTP_OK) {
                            val body = result.body()
                            if (body != null && body.errorCode == 0) {
                                LoadingIndicator.hideIndicator()
                                adChangeListener.onAdDeleted(id)
                            } else {
                                LoadingIndicator.hideIndicator()
                            }
                        } else {
                            LoadingIndicator.hideIndicator()
                        }
                    }
            )
        } catch (e: Exception) {
            LoadingIndicator.hideIndicator()
            e.logObject()
        }
    }

    /**
     * Produces a body with a single id property; for example, id abc gives {"id":"abc"}.
     */
    private fun buildIdRequest(id: String): JsonObject {
        return JsonObject().apply {
            addProperty("id", id)
        }
    }
}
