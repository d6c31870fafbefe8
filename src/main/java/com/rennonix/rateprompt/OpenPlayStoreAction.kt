/*
 * Sends the user to this app's store listing, building the market URI from the context's own
 * package name. If no activity can handle the market scheme, the ActivityNotFoundException is
 * caught and a web URL for the same listing is started without extra flags.
 */
package com.rennonix.rateprompt

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object OpenPlayStoreAction : (Context) -> Unit {
    override fun invoke(context: Context) {
        val packageName = context.packageName

        Intent(
            "android.intent.action.VIEW",
            Uri.parse("market://details?id=$packageName")
        ).apply {
            // Opens the store in its own task, and it is kept out of the history once the user
            // leaves it.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NO_HISTORY
            )
        }.also {
            try {
                context.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // No store app installed: open the store page in a browser instead
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }
}
