package logging

import timber.log.Timber

/** The app's plain logger: writes through the planted Timber trees. */
object Logger {
    fun error(message: String) {
        Timber.e(message)
    }
}
