/*
 * Fetches the user app configuration and, when the reply is accepted, replaces the stored
 * configuration and increments the progress counter. sync subscribes the request built by
 * createRequest and adds it to the caller's CompositeDisposable. applyResponse then runs on the
 * main thread with the reply. The structure matches the app version sync, with a different
 * endpoint and store.
 */
package app.flow

import android.util.Log
import app.flow.count.Counter
import app.model.UserAppConfigResponseModel
import app.store.UserAppConfigStore
import app.store.UserAppConfigStoreImpl
import com.BrisaDex.app.App
import com.BrisaDex.utils.ResponseUtils
import com.crashlytics.android.Crashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Response

class UserAppConfigSync {

    private val tag = "SyncUserAppConfig"
    private val store: UserAppConfigStore = UserAppConfigStoreImpl()

    /**
     * Failures of the request itself are only logged by the error lambda. The catch sees just
     * exceptions thrown while building or subscribing.
     */
    fun sync(compositeDisposable: CompositeDisposable, progressStatusProvider: Counter) {
        try {
            val request = createRequest()
            request?.let { observable ->
                val disposable = observable.subscribe(
                        { response -> applyResponse(response, progressStatusProvider) },
                        { error -> Log.e(tag, error.toString()) })
                compositeDisposable.add(disposable)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    private fun applyResponse(
            response: Response<UserAppConfigResponseModel>,
            progressStatusProvider: Counter) {
        if (response.body() != null && response.isSuccessful) {
            // Requires a body, a successful HTTP status and an error code that ResponseUtils
            // accepts. data is then asserted non-null before saving.
            if (ResponseUtils.matches(response.body()!!.errorCode, tag)) {
                val entity = response.body()!!.data!!
                store.saveUserAppConfig(entity)
                progressStatusProvider.increment()
            }
        }
    }

    private fun createRequest(): Single<Response<UserAppConfigResponseModel>>? {
        return App.getRemoteService()
                .userAppConfig()
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
