/*
 * Converts NotificationNode.Cta to and from JSON with two string fields, name and url. toJson
 * writes only the two name/value pairs, so the caller must open and close the enclosing object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ThumbnailAdapter : Adapter<NotificationNode.Cta> {
    val FIELD_NAMES = listOf("name", "url")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationNode.Cta) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationNode.Cta {
        var name: String? = null
        var url: String? = null

        while (true) {
            // selectName returns a position in FIELD_NAMES, so 0 means name and 1 means url; any
            // other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If a field never appeared in the input, its variable stays null and !! throws
        // NullPointerException.
        return NotificationNode.Cta(
            name = name!!,
            url = url!!
        )
    }
}
