/*
 * Declares registration and removal of callbacks that receive Int values.
 */
package app.listener

import androidx.core.util.Consumer

interface IntegerListener {
    fun addIntegerCallback(callback: Consumer<Int>?)
    fun removeIntegerCallback(callback: Consumer<Int>?)
}
