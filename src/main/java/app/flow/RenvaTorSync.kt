/*
 * Downloads the sponsored ads entity, drops every ad not meant for the configured country code,
 * then saves the result and increments the progress counter. Data moves from createRequest through
 * flatMap into toEntityObservable, which does the country filtering on the io scheduler, and then
 * into storeAds on the main thread. The store's callback, not this class, decides when the counter
 * moves.
 */
package app.flow

import android.util.Log
import app.flow.count.Counter
import app.model.SponsoredAdsResponseModel
import app.store.RenvaTorStore
import app.store.RenvaTorStoreImpl
import app.util.parseStringList
import com.BrisaDex.app.App
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity
import com.BrisaDex.utils.ResponseUtils
import com.crashlytics.android.Crashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Response

class RenvaTorSync(
        private var countryCode: String
) {

    private val tag = "SyncSponsoredAds"
    private val store: RenvaTorStore = RenvaTorStoreImpl()

    fun sync(compositeDisposable: CompositeDisposable, progressStatusProvider: Counter) {
        try {
            // If toEntityObservable returns null, RxJava's flatMap rejects the null source, and
            // the error lambda logs it. The same happens if the filtering callable throws, so
            // nothing is saved and the counter stays put.
            createRequest()
                    ?.flatMap {
                        toEntityObservable(it)
                    }
                    ?.let { observable ->
                        val disposable = observable.subscribe(
                                { entity ->
                                    entity?.let {
                                        storeAds(it, progressStatusProvider)
                                    }
                                }, { error -> Log.e(tag, error.toString()) })

                        compositeDisposable.add(disposable)
                    }

        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    private fun createRequest(): Single<Response<SponsoredAdsResponseModel>>? {
        return App.getRemoteService()
                .renvaTor()
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns null when the body is missing, the HTTP status failed, or ResponseUtils rejects the
     * error code. Otherwise it returns a Single that filters the payload off the main thread. A
     * null data field makes the non-null assertion in the callable throw, so the Single fails.
     */
    private fun toEntityObservable(response: Response<SponsoredAdsResponseModel>)
            : Single<RenvaTorEntity>? {
        return if (response.body() != null
                && response.isSuccessful
                && ResponseUtils.matches(response.body()!!.errorCode, tag)) {
            Single
                    .fromCallable { resolveAds(response.body()?.data)!! }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            null
        }
    }

    private fun resolveAds(entity: RenvaTorEntity?): RenvaTorEntity? {
        // Mutates the received entity in place. Each of the five ad lists is replaced by its
        // country-filtered copy, so none of them is null afterwards.
        return entity?.apply {
            drawerBannerTypeAd = filterAdsByCountry(drawerBannerTypeAd)
            exitTypeAd = filterAdsByCountry(exitTypeAd)
            gridViewTypeAd = filterAdsByCountry(gridViewTypeAd)
            listViewTypeAd = filterAdsByCountry(listViewTypeAd)
            fullscreenTypeAd = filterAdsByCountry(fullscreenTypeAd)
        }
    }

    /**
     * A null or empty input gives a new empty list. Example: countryCode "fr" and three ads whose
     * parsed codes are ["FR"], ["00"] and none keep only the first two.
     */
    private fun filterAdsByCountry(list: List<SponsorAd>?): List<SponsorAd> {
        var filtered: List<SponsorAd> = ArrayList()
        if (!list.isNullOrEmpty()) {
            filtered = list.filter {
                matchesCountry(it)
            }.toList()
        }
        return filtered
    }

    /**
     * An ad with no countryCode, or whose parsed code list is empty, never matches. Otherwise any
     * single matching code is enough. The comparison ignores case, so "us" matches a configured
     * "US".
     */
    private fun matchesCountry(ad: SponsorAd): Boolean {
        val codes = ad.countryCode?.let { parseStringList(it) }

        if (codes.isNullOrEmpty()) return false

        for (code in codes) {
            // "00" makes the ad match every country
            if (code.equals(countryCode, true) || code == "00") {
                return true
            }
        }

        return false
    }

    /**
     * The counter is incremented from inside the store's save callback, so it only moves if the
     * store reaches that point.
     */
    private fun storeAds(entity: RenvaTorEntity, progressStatusProvider: Counter) {
        store.saveRenvaTor(entity) {
            progressStatusProvider.increment()
        }
    }
}
