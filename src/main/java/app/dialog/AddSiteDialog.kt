/*
 * Shows a titleless dialog holding the TorrentSiteAddBinding layout, stretched to full screen
 * width over a transparent inset background. onCreate inflates and sets the content before
 * setupDialog adjusts the window, so binding is only usable once the dialog has been created.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.ui.binding.TorrentSiteAddBinding
import com.BrisaDex.R

class AddSiteDialog(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding : TorrentSiteAddBinding

    private fun setupDialog() {
        setCanceledOnTouchOutside(true)
        window!!.attributes.windowAnimations = R.style.DialogAnimation
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window!!.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(Color.TRANSPARENT), 25)
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The title feature has to be requested before setContentView, which Android enforces by
        // throwing otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = TorrentSiteAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupDialog()
    }
}
