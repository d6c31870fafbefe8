/*
 * Reads and writes the success branch of the remove-from-watch-later result, an object holding
 * __typename and an optional success flag. Fields are matched by name in a single pass, and toJson
 * always emits both keys.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.RemoveVideoFromWatchLaterMutation

public object SuccessResultAdapter2 : Adapter<RemoveVideoFromWatchLaterMutation.AsRemoveVideoFromWatchLaterListPayload>
        {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RemoveVideoFromWatchLaterMutation.AsRemoveVideoFromWatchLaterListPayload {
        var __typename: String? = null
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // success may be null, whether it was sent as JSON null or was absent, and it is
                // passed through as null.
                1 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename is the only required field: if it is missing, the !! throws
        // NullPointerException.
        return RemoveVideoFromWatchLaterMutation.AsRemoveVideoFromWatchLaterListPayload(
            __typename = __typename!!,
            success = success
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RemoveVideoFromWatchLaterMutation.AsRemoveVideoFromWatchLaterListPayload
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // success is written even when null, which produces "success": null, so absent and null
        // input come back the same way.
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
