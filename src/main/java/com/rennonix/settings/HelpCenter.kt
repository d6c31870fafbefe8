package com.rennonix.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import di.appComponentProvider
import timber.log.Timber

/**
 * Opens the support site (the server settings' support address) in a browser; with no browser the
 * tap is only logged.
 */
fun Context.openLoomHelpCenter() {
    val url = appComponentProvider().serverConfig.supportBaseUrl
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.Forest.e(e, "No browser for the help center")
    }
}
