/*
 * Wraps a platform KeyEvent in an inline value class with a readable toString.
 */
package app.keyevent

import android.view.KeyEvent

@JvmInline
value class NativeKeyEvent(
    val nativeEvent: KeyEvent
) {
    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$nativeEvent)"
    }
}
