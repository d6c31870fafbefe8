package app.keyevent

import android.view.KeyEvent
import app.unit.keyOf

/**
 * Wraps a key code as a Long. Being a value class, two keys are equal exactly when their keyCode
 * values are equal, and a key is usually passed unboxed.
 */
@JvmInline
value class Key(val keyCode: Long) {

    override fun toString(): String {
        return "Key code: $keyCode"
    }

    /**
     * Built from Android KeyEvent codes through keyOf, so these constants equal the keys that
     * keyEventToKeyCode produces for matching events.
     */
    companion object {

        /** Key code constant: Back key. */
        val Back: Key = keyOf(KeyEvent.KEYCODE_BACK)

        /** Key code constant: Center Direction Pad key. */
        val DirectionCenter: Key = keyOf(KeyEvent.KEYCODE_DPAD_CENTER)

        /** Key code constant: Up Direction Pad key. */
        val DirectionUp: Key = keyOf(KeyEvent.KEYCODE_DPAD_UP)

        /** Key code constant: Down Direction Pad key. */
        val DirectionDown: Key = keyOf(KeyEvent.KEYCODE_DPAD_DOWN)

        /** Key code constant: Left Direction Pad key. */
        val DirectionLeft: Key = keyOf(KeyEvent.KEYCODE_DPAD_LEFT)

        /** Key code constant: Right Direction Pad key. */
        val DirectionRight: Key = keyOf(KeyEvent.KEYCODE_DPAD_RIGHT)

        /** Key code constant: Tab key. */
        val Tab: Key = keyOf(KeyEvent.KEYCODE_TAB)

        /** Key code constant: Enter key. */
        val Enter: Key = keyOf(KeyEvent.KEYCODE_ENTER)

        /** Key code constant: Escape key. */
        val Escape: Key = keyOf(KeyEvent.KEYCODE_ESCAPE)

        /** Key code constant: Page Up key. */
        val PageUp: Key = keyOf(KeyEvent.KEYCODE_PAGE_UP)

        /** Key code constant: Page Down key. */
        val PageDown: Key = keyOf(KeyEvent.KEYCODE_PAGE_DOWN)

        /** Key code constant: Numeric keypad Enter key. */
        val NumpadEnter: Key = keyOf(KeyEvent.KEYCODE_NUMPAD_ENTER)
    }
}
