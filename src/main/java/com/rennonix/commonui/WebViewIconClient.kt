/*
 * Forwards each site icon a WebView receives, which may be null, to the callback before letting
 * the base chrome client handle it as usual.
 */
package com.rennonix.commonui

import android.graphics.Bitmap
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebChromeClient

class WebViewIconClient(
    private val onReceivedIconCallback: (Bitmap?) -> Unit
) : AccompanistWebChromeClient() {
    override fun onReceivedIcon(view: WebView, bitmap: Bitmap?) {
        onReceivedIconCallback(bitmap)
        super.onReceivedIcon(view, bitmap)
    }
}
