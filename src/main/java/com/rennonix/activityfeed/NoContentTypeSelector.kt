/*
 * Content-type selector that returns null for every view state.
 */
package com.rennonix.activityfeed

internal object NoContentTypeSelector: (Any) -> Any? {
    override fun invoke(viewState: Any) = null
}
