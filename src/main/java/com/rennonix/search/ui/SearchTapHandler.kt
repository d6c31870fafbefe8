/*
 * Holds one shared tap callback that ignores the id it receives.
 */
package com.rennonix.search.ui

internal object SearchTapHandler {
    val instance: (String) -> Unit = {}
}
