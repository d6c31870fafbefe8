/*
 * Decodes and encodes the result of the last-watch-time mutation, which is either an
 * UpdateWatchTimePayload or a GenericError. fromJson reads __typename first. For each type that
 * name matches, it rewinds the reader and re-reads the whole object through SuccessResultAdapter
 * or ErrorResultAdapter5. toJson writes __typename and then each branch that is not null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateLastWatchTimeMutation

public object UpdateWatchTimeResultAdapter : Adapter<UpdateLastWatchTimeMutation.UpdateLastWatchTime> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateLastWatchTimeMutation.UpdateLastWatchTime {
        // The adapter context carries the operation variables that the possibleTypes conditions
        // are evaluated with.
        val responseScope = customScalarAdapters.adapterContext
        var asGenericError: UpdateLastWatchTimeMutation.AsGenericError? = null
        var asUpdateWatchTimePayload: UpdateLastWatchTimeMutation.AsUpdateWatchTimePayload? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no branch can be chosen, so this throws IllegalStateException.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // The checks run one after another rather than as else-if. __typename "GenericError" fills
        // only asGenericError, "UpdateWatchTimePayload" fills only asUpdateWatchTimePayload, and
        // an unknown name leaves both null.
        if (possibleTypes("UpdateWatchTimePayload").evaluate(
                responseScope.variables(),
                __typename,
                responseScope,
                null)) {
            // The first pass has consumed the object, so rewind returns to its start before the
            // branch adapter reads it.
            reader.rewind()
            asUpdateWatchTimePayload = SuccessResultAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("GenericError").evaluate(
                responseScope.variables(),
                __typename,
                responseScope,
                null)) {
            reader.rewind()
            asGenericError = ErrorResultAdapter5.fromJson(reader, customScalarAdapters)
        }
        return UpdateLastWatchTimeMutation.UpdateLastWatchTime(
            __typename = __typename,
            asUpdateWatchTimePayload = asUpdateWatchTimePayload,
            asGenericError = asGenericError
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLastWatchTimeMutation.UpdateLastWatchTime
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Branches are written after __typename, and null ones are skipped.
        value.asUpdateWatchTimePayload?.let { SuccessResultAdapter.toJson(writer, customScalarAdapters, it) }
        value.asGenericError?.let { ErrorResultAdapter5.toJson(writer, customScalarAdapters, it) }
    }
}
