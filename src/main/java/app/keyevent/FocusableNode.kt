/*
 * Declares a modifier-tree node type that exposes two focus flags, focusable and focused.
 */
package app.keyevent

import androidx.compose.ui.node.DelegatableNode

interface FocusableNode : DelegatableNode {
    val isFocusable: Boolean
    val isFocused: Boolean
}
