/*
 * Maps a boolean to VISIBLE or GONE, so hidden views take no layout space; both wrappers delegate
 * to setVisibility.
 */
package app.util

import android.view.View

fun View.setVisibility(visible: Boolean) {
    if (visible) {
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

fun setViewVisible(view: View, visible: Boolean) = view.setVisibility(visible)

@JvmName("setReceiverVisible")
fun View.setViewVisible(visible: Boolean) = setVisibility(visible)
