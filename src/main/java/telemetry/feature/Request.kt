/*
 * Holds one outgoing request: its id, description, url, headers, raw body bytes and content type.
 */
package telemetry.feature

import java.util.Arrays

data class Request(
    val requestId: kotlin.String,
    val description: kotlin.String,
    val url: kotlin.String,
    val headers: kotlin.collections.Map<kotlin.String, kotlin.String>,
    val body: kotlin.ByteArray,
    val contentType: kotlin.String,
) {
    /**
     * Arrays.toString prints the body's byte values; the generated data class toString would print
     * only the array's identity.
     */
    override fun toString(): kotlin.String =
        "Request(id=$requestId, description=$description, url=$url, headers=$headers, " +
            "body=${Arrays.toString(body)}, contentType=$contentType)"
}
