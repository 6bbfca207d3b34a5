/*
 * Shows a torrent-sites screen with a toolbar and a floating action button that opens an
 * AddSiteDialog. showSitesDialog keeps the dialog in a field and only builds and shows a new one
 * when AppUtils.isDialogShowing reports the stored one is not showing, so repeated taps do not
 * stack dialogs.
 */
package com.BrisaDex.dashboard.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.TorrentSitesBinding
import app.dialog.AddSiteDialog
import com.BrisaDex.utils.AppUtils

class TorrentSitesManagerActivity : AppCompatActivity() {

    lateinit var binding: TorrentSitesBinding

    /**
     * Holds the most recently created dialog; null until the first button tap.
     */
    private var sitesDialog: AddSiteDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TorrentSitesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar("Torrent Sites")

        binding.fabAddTorrent.setOnClickListener {
            // The activity itself is passed as the dialog's context.
            showSitesDialog(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showSitesDialog(context: Context) {
        // The check keys on the stored dialog, so a tap while it is open is ignored, and each
        // later tap creates a fresh dialog.
        if (!AppUtils.isDialogShowing(sitesDialog)) {
            sitesDialog = AddSiteDialog(context)
            sitesDialog?.show()
        }
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(binding.toolbar.toolbar)
        // Shows the home arrow that onOptionsItemSelected maps to onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
    }
}
