package telemetry.feature

import telemetry.context.RequestContext

/**
 * Declares building one Request from a RequestContext and a list of items.
 */
interface RequestFactory {
    fun createRequest(requestContext: RequestContext, items: kotlin.collections.List<Any>): Request
}
