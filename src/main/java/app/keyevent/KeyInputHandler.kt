package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.node.j

/**
 * Each method returns whether the event was consumed.
 */
interface KeyInputHandler : j {
    fun onPreKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
