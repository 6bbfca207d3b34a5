/*
 * Kotlin helpers that validate a URL string and show dialogs or toasts from a nullable Context,
 * doing nothing when it is null.
 */
package com.BrisaDex.utils

import android.content.Context
import android.util.Patterns
import android.widget.Toast

/**
 * The whole string must match the web URL pattern, not merely contain a URL.
 */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

fun Context?.showErrorDialog(title: String, message: String) = DialogUtils.showMessageDialog(this, title, message)

fun Context?.showFailureDialog() = DialogUtils.showGenericError(this)

fun Context?.showNetworkNotFoundDialog() = DialogUtils.showNoInternetDialog(this)

fun Context?.showShortToast(message: String?) {
    if (this != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
