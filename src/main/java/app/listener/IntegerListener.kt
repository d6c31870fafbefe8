package app.listener

import app.callback.Callback

/**
 * Add/remove pair for Int callbacks; the callback argument may be null.
 */
interface IntegerListener {
    fun addIntegerCallback(callback: Callback<Int>?)
    fun removeIntegerCallback(callback: Callback<Int>?)
}
