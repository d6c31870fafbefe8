/*
 * Handles a polymorphic video object whose extra fields apply only when __typename is
 * RegularUserVideo. fromJson first reads __typename, then checks it against the possible types in
 * the adapter context. If it matches, the reader is rewound and ThumbnailsAdapter parses the whole
 * object again into asRegularUserVideo. toJson mirrors this by writing __typename and then, if
 * present, the fragment's fields into the same object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserVideoAdapter : Adapter<NotificationNode.EnhancedVideo> {
    val RESPONSE_NAMES =
        listOf("__typename")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationNode.EnhancedVideo,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields are written into the same JSON object right after __typename, not
        // nested under another key.
        value.asRegularUserVideo?.let {
            ThumbnailsAdapter.toJson(writer, customScalarAdapters, it)
        }
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NotificationNode.EnhancedVideo {
        // The adapter context supplies the variables and state that the possible-types check
        // evaluates against.
        val adt = customScalarAdapters.adapterContext
        var __typename: String? = null
        while (true) {
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // __typename is mandatory, because without it the concrete type cannot be chosen.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        var reads = false
        val asRegularUserVideo =
            if (possibleTypes("RegularUserVideo").evaluate(
                    adt.variables(),
                    __typename,
                    adt,
                    null,
                )
            ) {
                reads = true
                // Rewinding returns to the start of the object so ThumbnailsAdapter sees every
                // field, including those the loop above passed over; this relies on the reader
                // being rewindable.
                reader.rewind()
                ThumbnailsAdapter.fromJson(reader, customScalarAdapters)
            } else null


        // reads is true only when the type check passed, so asRegularUserVideo is null for any
        // other __typename.
        return NotificationNode.EnhancedVideo(
            __typename = __typename,
            asRegularUserVideo = if (reads) asRegularUserVideo else null
        )
    }

}
