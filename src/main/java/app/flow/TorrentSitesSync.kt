/*
 * Fetches the torrent site list and, when the reply is accepted and non-empty, replaces the stored
 * list. It then increments the optional counter and reports true to the optional callback. sync
 * subscribes the delayed request created by createRequest and adds it to the caller's
 * CompositeDisposable. The result is applied on the main thread by applyResponse.
 */
package app.flow

import android.util.Log
import app.flow.count.Counter
import app.model.TorrentSitesEntityResponseModel
import app.store.TorrentSitesStore
import app.store.TorrentSitesStoreImpl
import com.BrisaDex.app.App
import com.BrisaDex.utils.ResponseUtils
import com.BrisaDex.utils.SyncCallback
import com.crashlytics.android.Crashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Response

class TorrentSitesSync {

    private val tag = "SyncTorrentSites"
    private val store: TorrentSitesStore = TorrentSitesStoreImpl()

    fun sync(
            compositeDisposable: CompositeDisposable,
            progressStatusProvider: Counter?,
            callback: SyncCallback?) {
        // Only synchronous failures while building or subscribing reach this catch. Request errors
        // go to the error lambda, which logs them and never calls the callback.
        try {
            val request = createRequest()
            request?.let { observable ->
                val disposable = observable.subscribe(
                        { response -> applyResponse(response, progressStatusProvider, callback) },
                        { error -> Log.e(tag, error.toString()) })
                compositeDisposable.add(disposable)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    private fun applyResponse(
            response: Response<TorrentSitesEntityResponseModel>,
            progressStatusProvider: Counter?,
            syncCallback: SyncCallback?) {
        // Unlike the other syncs, an empty or null data list is treated like a failure. An empty
        // reply therefore leaves the previously stored sites untouched, and the callback gets no
        // call.
        if (response.body() != null
                && response.isSuccessful
                && !response.body()!!.data.isNullOrEmpty()
                && ResponseUtils.matches(response.body()!!.errorCode, tag)) {
            store.saveTorrentSites(response.body()!!.data!!)
            progressStatusProvider?.increment()
            // The callback is only ever invoked with true. On any failure it is simply not called,
            // so callers must not wait on a false result.
            syncCallback?.onResult(true)
        }
    }

    private fun createRequest(): Single<Response<TorrentSitesEntityResponseModel>>? {
        return App.getRemoteService()
                .torrentSites()
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
