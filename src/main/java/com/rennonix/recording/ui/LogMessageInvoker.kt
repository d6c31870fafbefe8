package com.rennonix.recording.ui

private class LogMessageInvoker(
        private val receiver: ContentSharer) : (String, Int) -> Unit {
    override fun invoke(text: String, value: Int) {
        // The text goes to the clipboard under the label string value.
        receiver.copyToClipboard(text, value)
    }
}
