/*
 * Loads the FAQ list from a bundled raw JSON resource and shows it in an expandable list, one
 * question per group. Loading runs as an RxJava Single: the file is read and parsed with Gson on
 * the io scheduler, and the result is delivered on the main thread to either the success or the
 * error callback. Both callbacks hide the progress bar, which loadFaqs shows before subscribing.
 * The subscription is kept in a CompositeDisposable that onDestroy disposes, so late results
 * cannot reach views after the activity is destroyed.
 */
package com.BrisaDex.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.search.ui.ExpandableGroupAdapter
import app.ads.AdManager
import app.ui.binding.ActivityFaqBinding
import app.model.FaqResponseModel
import app.util.getClassName
import app.util.logObject
import app.util.setViewVisible
import com.BrisaDex.R
import com.BrisaDex.utils.AnalyticsUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.startapp.sdk.adsbase.StartAppAd
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.Callable

class FaqActivity : AppCompatActivity() {

    lateinit var binding: ActivityFaqBinding
    /**
     * Used as the tag when onError logs a failure.
     */
    private val logTag = getClassName()
    private val disposables = CompositeDisposable()

    override fun onBackPressed() {
        // Notifies the StartApp SDK of the back press before the default back handling runs.
        StartAppAd.onBackPressed(this)
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdManager.initSdk(this)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar("FAQ's")
        AnalyticsUtils.logEvent(this, null, "frequently_ask_questions", "GENERAL_EVENTS")
        // Must follow the binding inflation, because loadFaqs immediately touches pbProgress
        // through showProgress.
        loadFaqs()
        // Returning true consumes the click, so the list's default toggling is skipped and
        // expandGroupItem or collapseGroupItem is used instead.
        binding.elvFaq.setOnGroupClickListener { _, _, groupPosition, _ ->
            when {
                binding.elvFaq.isGroupExpanded(groupPosition) -> binding.elvFaq.collapseGroupItem(groupPosition)
                else -> binding.elvFaq.expandGroupItem(groupPosition)
            }
            true
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow goes through onBackPressed, so the ad SDK hook also runs for it.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun createFaqSingle(): Single<List<FaqResponseModel>> {
        // fromCallable defers reading and parsing until subscription, and observeOn moves the
        // result to the main thread so the callbacks can update views.
        return Single.fromCallable(Callable { parseFaqList() })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun parseFaqList(): List<FaqResponseModel> {
        // A read failure is printed, and parsing then continues with empty text.
        val json = try {
            resources.openRawResource(R.raw.faq).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        // The TypeToken keeps the generic List<Data?> type, which erasure would otherwise lose.
        // Each entry becomes a model with zero or one question and zero or one answer. For
        // example, {"question":"Q"} maps to (["Q"], []), and a null entry maps to two empty lists.
        return Gson().fromJson<List<Data?>>(json, object : TypeToken<List<Data?>>() {}.type).also {
            it.logObject("Response")
        }.map { FaqResponseModel(listOfNotNull(it?.question), listOfNotNull(it?.answer)) }
    }

    /**
     * Matches one JSON object. Both fields are nullable because a key may be missing.
     */
    data class Data(
        @SerializedName("question") val question: String?, @SerializedName("answer") val answer: String?
    )

    private fun loadFaqs() {
        showProgress(true)
        /**
         * The try only catches exceptions thrown synchronously by subscribe. Failures while
         * parsing arrive through the onError callback. In the catch path nothing is added to
         * disposables.
         */
        val disposable = try {
            createFaqSingle().subscribe(
                { onFaqsFetched(it) }, { onError(it) }
            )
        } catch (e: Exception) {
            onError(e)
            return
        }
        disposables.add(disposable)
    }

    private fun setupActionBar(title: String) {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)
    }

    private fun onFaqsFetched(list: List<FaqResponseModel>?) {
        showProgress(false)
        displayFaqs(list)
    }

    private fun onError(e: Throwable) {
        showProgress(false)
        e.logObject(logTag)
    }

    private fun displayFaqs(list: List<FaqResponseModel>?) {
        // A null list leaves the adapter unset. The progress bar has already been hidden by
        // onFaqsFetched.
        list?.run {
            logObject("FAQ Response")
            binding.elvFaq.setAdapter(ExpandableGroupAdapter(this@FaqActivity, this))
        }
    }

    private fun showProgress(show: Boolean) {
        binding.pbProgress.setViewVisible(show)

    }
}
