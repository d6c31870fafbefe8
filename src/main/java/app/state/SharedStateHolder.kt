/*
 * Untyped static composition local that reads null wherever no provider is set.
 */
package app.state

import androidx.compose.runtime.staticCompositionLocalOf

object SharedStateHolder {
    val sharedState = staticCompositionLocalOf<Any?> { null }
}
