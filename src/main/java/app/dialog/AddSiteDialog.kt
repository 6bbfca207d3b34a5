package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import app.ui.binding.TorrentSiteAddBinding
import com.BrisaDex.R

class AddSiteDialog(context: Context) : Dialog(context) {
    lateinit var binding : TorrentSiteAddBinding

    private fun setupDialog() {
        setCanceledOnTouchOutside(true)
        window!!.attributes.windowAnimations = R.style.DialogAnimation
        window!!.setLayout(-1, -2)
        window!!.setSoftInputMode(3)
        window!!.setBackgroundDrawable(
            InsetDrawable(ColorDrawable(0), 25)
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requestWindowFeature(1)
        binding = TorrentSiteAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupDialog()
    }
}
