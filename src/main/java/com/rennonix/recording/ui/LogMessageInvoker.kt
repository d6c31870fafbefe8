package com.rennonix.recording.ui

import app.share.ShareHandler

private class LogMessageInvoker(
        private val receiver: ShareHandler) : (String, Int) -> Unit {
    override fun invoke(text: String, value: Int) {
        // The argument order is swapped: copyToClipboard takes the Int first, then the text.
        receiver.copyToClipboard(value, text)
    }
}
