/*
 * Converts the rename-video mutation result between JSON and Kotlin. Reading makes a first pass
 * that captures only the typename and fails if it is absent. Then, when the payload type applies,
 * it makes a second pass through VideoAdapter2 from the object's start. Writing puts the typename
 * first and, if the payload is present, its fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateVideoNameMutation

/**
 * Single-variant union: __typename plus the payload fields, taken from the same object when the
 * possibleTypes check matches "UpdateVideoNamePayload".
 */
object UpdateVideoNameResponseAdapter : Adapter<UpdateVideoNameMutation.UpdateVideoName> {
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVideoNameMutation.UpdateVideoName) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val asUpdateVideoNamePayload = value.asUpdateVideoNamePayload
        if (asUpdateVideoNamePayload != null) {
            // VideoAdapter2 writes into the object that is already open, so no nested key precedes
            // the payload fields.
            VideoAdapter2.write(writer, customScalarAdapters, asUpdateVideoNamePayload)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoNameMutation.UpdateVideoName {
        // The adapter context carries the operation variables, which the possibleTypes check
        // receives together with the typename.
        val adapterContext = customScalarAdapters.adapterContext

        var typename: String? = null

        var asUpdateVideoNamePayload: UpdateVideoNameMutation.AsUpdateVideoNamePayload? = null

        // Other names end this pass early, and the rewind below makes those fields available to
        // the payload reader.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing typename is an error here, not a null result, because the variant cannot be
        // decided without it.
        if (typename == null) throw IllegalStateException("__typename was not found")

        // When the typename is anything other than UpdateVideoNamePayload, the payload stays null
        // and the result carries only the typename.
        if (possibleTypes("UpdateVideoNamePayload").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            asUpdateVideoNamePayload = VideoAdapter2.read(reader, customScalarAdapters)
        }

        return UpdateVideoNameMutation.UpdateVideoName(
            __typename = typename,
            asUpdateVideoNamePayload = asUpdateVideoNamePayload
        )
    }
}
