/*
 * Decodes the result of removing a video from the watch-later list, which is a success payload, a
 * UserNotAuthorizedError or a GenericError. A first pass reads only __typename. Each type check
 * that matches rewinds the reader to the object's start and decodes the whole object with
 * SuccessResultAdapter2, MessageErrorResultAdapter2 or ErrorResultAdapter6.
 * RemoveVideoFromWatchLaterAdapter reaches this adapter through obj(true), so the object arrives
 * buffered and can be rewound. toJson writes __typename followed by the fields of whichever branch
 * is set.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.RemoveVideoFromWatchLaterMutation.AsGenericError
import com.rennonix.android.RemoveVideoFromWatchLaterMutation.AsRemoveVideoFromWatchLaterListPayload
import com.rennonix.android.RemoveVideoFromWatchLaterMutation.AsUserNotAuthorizedError
import com.rennonix.android.RemoveVideoFromWatchLaterMutation.RemoveVideoFromWatchLaterList
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object RemoveFromWatchLaterPayloadAdapter : Adapter<RemoveVideoFromWatchLaterList> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveVideoFromWatchLaterList {
        val adapterContext = customScalarAdapters.adapterContext
        var typename: String? = null
        while (true) {
            // selectName gives 0 for __typename; any other result stops the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename throws IllegalStateException before any branch is tried.
        val existingTypeName = typename ?: throw IllegalStateException("__typename was not found")
        // The three names are distinct, so at most one of these is set; for typename
        // "GenericError" only asGenericError is filled.
        var asRemoveVideoFromWatchLaterListPayload: AsRemoveVideoFromWatchLaterListPayload? = null
        var asUserNotAuthorizedError: AsUserNotAuthorizedError? = null
        var asGenericError: AsGenericError? = null

        if (possibleTypes("RemoveVideoFromWatchLaterListPayload").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            // Go back to the first field, because the scan above already moved past __typename.
            reader.rewind()
            asRemoveVideoFromWatchLaterListPayload = SuccessResultAdapter2.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("UserNotAuthorizedError").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            reader.rewind()
            asUserNotAuthorizedError = MessageErrorResultAdapter2.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("GenericError").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            reader.rewind()
            asGenericError = ErrorResultAdapter6.fromJson(reader, customScalarAdapters)
        }

        // __typename is returned even if no check matched, in which case all three branches are
        // null.
        return RemoveVideoFromWatchLaterList(
            __typename = existingTypeName,
            asRemoveVideoFromWatchLaterListPayload = asRemoveVideoFromWatchLaterListPayload,
            asUserNotAuthorizedError = asUserNotAuthorizedError,
            asGenericError = asGenericError
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveVideoFromWatchLaterList) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null branches write nothing, so the written object may hold only __typename.
        value.asRemoveVideoFromWatchLaterListPayload?.let { videoFromWatchLaterListPayload ->
            SuccessResultAdapter2.toJson(writer, customScalarAdapters, videoFromWatchLaterListPayload)
        }
        value.asUserNotAuthorizedError?.let { authorizedError ->
            MessageErrorResultAdapter2.toJson(writer, customScalarAdapters, authorizedError)
        }

        value.asGenericError?.let {
            ErrorResultAdapter6.toJson(writer, customScalarAdapters, it)
        }
    }
}
