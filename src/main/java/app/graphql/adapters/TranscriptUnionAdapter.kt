/*
 * Converts the video transcript query result, which is either transcript details or a generic
 * error, between JSON and its Kotlin class. fromJson reads __typename. Then, for each variant
 * whose type condition matches, it rewinds and reads the whole object again with that variant's
 * adapter; variants that do not match stay null. toJson writes __typename and then the fields of
 * whichever variants are non-null. FetchVideoTranscriptAdapter wraps this adapter with obj(true),
 * which lets the reader it receives rewind.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.FetchVideoTranscriptQuery
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapter used for reading/writing an [FetchVideoTranscriptQuery.FetchVideoTranscript]
 */
object TranscriptUnionAdapter : Adapter<FetchVideoTranscriptQuery.FetchVideoTranscript> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FetchVideoTranscriptQuery.FetchVideoTranscript {
        var typenameVal: String? = null
        // The adapter context supplies the operation's variables, which the type conditions are
        // evaluated against.
        val adapterContext = customScalarAdapters.adapterContext
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        var asVideoTranscriptDetails: FetchVideoTranscriptQuery.AsVideoTranscriptDetails? = null
        var asGenericError: FetchVideoTranscriptQuery.AsGenericError? = null

        // Without a typename no variant can be chosen, so the read fails here with
        // IllegalStateException rather than at a later !!.
        if(typenameVal == null) {
            throw IllegalStateException("__typename was not found")
        } else {
            val typename = typenameVal
            val typeCondition = possibleTypes("VideoTranscriptDetails")
            // True when the typename is VideoTranscriptDetails. For example, a typename of
            // GenericError skips this branch and leaves asVideoTranscriptDetails null.
            if (typeCondition.evaluate(
                    adapterContext.variables(),
                    typename,
                    adapterContext,
                    null
                )
            ) {
                // Rewinding returns to the start of the object, because the __typename loop has
                // already moved past its fields.
                reader.rewind()
                asVideoTranscriptDetails = CaptionsSourceAdapter.fromJson(reader, customScalarAdapters)
            }
            val genericErrorCondition = possibleTypes("GenericError")
            // This is checked independently of the previous branch, so both variants would be
            // filled if a typename satisfied both conditions.
            if (genericErrorCondition.evaluate(
                    adapterContext.variables(),
                    typename,
                    adapterContext,
                    null
                )
            ) {
                reader.rewind()
                asGenericError = MessageErrorResultAdapter.fromJson(reader, customScalarAdapters)
            }

            // typename here is the non-null value checked above, so no !! is needed.
            return FetchVideoTranscriptQuery.FetchVideoTranscript(
                __typename = typename,
                asVideoTranscriptDetails = asVideoTranscriptDetails,
                asGenericError = asGenericError
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchVideoTranscriptQuery.FetchVideoTranscript
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val asVideoTranscriptDetails = value.asVideoTranscriptDetails
        if (asVideoTranscriptDetails != null) {
            CaptionsSourceAdapter.toJson(writer, customScalarAdapters, asVideoTranscriptDetails)
        }
        val asGenericError = value.asGenericError
        if (asGenericError != null) {
            MessageErrorResultAdapter.toJson(writer, customScalarAdapters, asGenericError)
        }
    }
}
