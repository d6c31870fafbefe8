/*
 * Reads and writes VideoPreviewData.Views: a required type name and view total, plus an optional
 * list of named entries handled by NamedAdapter. The object is declared as Adapter<Any>, so toJson
 * casts its argument and callers cast the result of obj.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ViewsAdapter : Adapter<Any> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoPreviewData.Views {
        var typename: String? = null
        var total: Int? = null
        var named: MutableList<VideoPreviewData.Named>? = null

        // The loop ends on the first selectName result that is not 0 to 2. __typename and total
        // are then forced with !!, so a missing one throws NullPointerException.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // Read from the inside out, the wrappers allow a null element, collect the
                // elements into a list, and allow the whole field to be null. For example,
                // "named": [{...}, null] gives a two-item list whose second item is null, and
                // "named": null gives null.
                2 -> named = NamedAdapter.obj(false)
                                .nullable()
                                .list()
                                .nullable()
                                .fromJson(reader, customScalarAdapters) as MutableList<VideoPreviewData.Named>?
                else -> break@loop
            }
        }
        return VideoPreviewData.Views(
            __typename = typename!!,
            total = total!!,
            named = named
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        value as VideoPreviewData.Views
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("named")
        NamedAdapter.obj(false)
            .nullable()
            .list()
            .nullable()
            .toJson(writer, customScalarAdapters, value.named)
    }

    val RESPONSE_NAMES = listOf(
        "__typename", "total", "named"
    )
}
