/*
 * Each method builds an Intent or a clip and starts it from the held Context.
 * rememberContentSharer keeps one sharer for each composition context.
 */
package com.rennonix.recording.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Hands a video link to the clipboard, the system share sheet, an email app or a messaging app.
 */
class ContentSharer(private val context: Context) {
    fun copyToClipboard(text: String, @StringRes label: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(label), text))
    }

    fun showShareUrlSheet(url: String) {
        // createChooser with a null title shows the system picker instead of going straight to a
        // default app.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(send, null))
    }

    fun sendEmail(recipients: List<String>, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; recipients go
        // in as a String array, as EXTRA_EMAIL expects.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, recipients.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }

    fun sendTextMessage(text: String) {
        // smsto: limits the handlers to messaging apps, and sms_body carries the prefilled text.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
        context.startActivity(intent)
    }
}

@Composable
fun rememberContentSharer(): ContentSharer {
    val context = LocalContext.current
    // Keyed on context, so a new context yields a new sharer.
    return remember(context) { ContentSharer(context) }
}
