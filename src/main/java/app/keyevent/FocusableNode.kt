package app.keyevent

import androidx.compose.ui.node.j

/**
 * Read-only focus state; nothing here requests or changes focus.
 */
interface FocusableNode : j {
    val isFocusable: Boolean
    val isFocused: Boolean
}
