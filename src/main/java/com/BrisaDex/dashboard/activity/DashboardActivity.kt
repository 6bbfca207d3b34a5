/*
 * Loads a list of dashboard entries from a JSON file bundled as a raw resource and shows it in a
 * vertical RecyclerView. onCreate inflates the binding, sets up the toolbar and layout manager,
 * then calls loadDashboard. loadDashboard subscribes to a Single that reads and parses the file
 * off the main thread and hands the list to showItems on the main thread. The subscription is held
 * in a CompositeDisposable that onDestroy disposes, so a result arriving after that is not
 * delivered to the views.
 */
package com.BrisaDex.dashboard.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DashboardBinding
import app.dashboard.adapter.DashboardListAdapter
import app.model.DashboardResponseModel
import app.util.getClassName
import app.util.logObject
import com.BrisaDex.R
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter

class DashboardActivity : AppCompatActivity() {

    private val tag = getClassName()
    private val disposables = CompositeDisposable()

    lateinit var binding: DashboardBinding

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * fromCallable defers the read until subscription; subscribeOn runs the file read and Gson
     * parse on the io scheduler, and observeOn brings the result back to the main thread where
     * showItems may touch views.
     */
    private fun createDashboardSingle() = Single.fromCallable {
        readDashboardFromRaw()
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // Reads the bundled dashboard JSON and parses it into the list model
    private fun readDashboardFromRaw(): List<DashboardResponseModel> {
        // The whole resource is copied into this writer in chunks of up to 1024 chars, e.g. a
        // 2500-char file is read as 1024, 1024, 452, then -1 ends the loop.
        val writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            resources.openRawResource(R.raw.dashboard).use { ios ->
                val reader = BufferedReader(
                    InputStreamReader(
                        ios,
                        "UTF-8"
                    )
                )
                var n: Int
                // `also` stores the count in n before the comparison, so the write below uses the
                // number of chars actually read, not the full buffer size.
                while (reader.read(buffer).also { n = it } != -1) {
                    writer.write(buffer, 0, n)
                }
            }
        } catch (ex: IOException) {
            // An IOException is only printed; parsing still runs on whatever text was written
            // before the failure.
            ex.printStackTrace()
        }
        // Gson needs the TypeToken subclass to keep the element type of the List; a raw List class
        // would not yield DashboardResponseModel elements.
        val list: List<DashboardResponseModel> =
            Gson().fromJson(writer.toString(), DashboardListType().type)
        list.logObject("Response")

        return list
    }

    private fun loadDashboard() {
        try {
            // Failures inside the Single reach the error lambda; the surrounding catch only covers
            // exceptions thrown while building or subscribing.
            disposables.add(createDashboardSingle().subscribe({ result ->
                showItems(result)
            }, { error ->
                error.logObject(tag)
            }))

        } catch (e: Exception) {
            e.logObject(tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before setupToolbar and the RecyclerView setup, which both read it.
        binding = DashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar("Dashboard")

        // Tells the RecyclerView its size does not depend on the adapter's contents.
        binding.rvDashboard.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(this)
        binding.rvDashboard.layoutManager = linearLayoutManager

        loadDashboard()
    }

    override fun onDestroy() {
        // Disposing first stops a pending read from calling showItems on a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
    }

    private fun showItems(list: List<DashboardResponseModel>?) {
        // A null list leaves the RecyclerView without an adapter; each call otherwise installs a
        // new adapter.
        list?.let {
            list.logObject("Dashboard List Response")
            binding.rvDashboard.adapter = DashboardListAdapter(this, list)
        }
    }
}
