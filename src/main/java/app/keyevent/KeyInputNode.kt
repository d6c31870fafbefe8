/*
 * Adapts key events to optional callbacks: each handler method wraps the incoming Android event in
 * a NativeKeyEvent and passes it to the matching callback.
 */
package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class KeyInputNode : Modifier.Node(), KeyInputHandler {

    var preKeyEventHandler: ((NativeKeyEvent) -> Boolean)? = null
    var keyEventHandler: ((NativeKeyEvent) -> Boolean)? = null

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        // With no callback assigned, the event is not passed on and the method returns false.
        return preKeyEventHandler?.invoke(NativeKeyEvent(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return keyEventHandler?.invoke(NativeKeyEvent(event)) ?: false
    }
}
