/*
 * Declares a modifier-tree node type that receives Android key events in a pre-pass and a main
 * pass, each returning a Boolean.
 */
package app.keyevent

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyInputHandler : DelegatableNode {
    fun onPreKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
