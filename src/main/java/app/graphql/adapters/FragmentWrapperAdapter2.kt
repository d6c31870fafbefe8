/*
 * Reads and writes a GetReactionsQuery.Video_reaction: a __typename plus one fragment whose fields
 * sit in the same JSON object. fromJson first scans for __typename, then rewinds and lets
 * NotificationNodeAdapter parse the whole object again as the fragment. toJson writes __typename
 * and then has NotificationNodeAdapter write the fragment's fields into that object, so the caller
 * must already have opened it.
 */
package app.graphql.adapters

import app.folders.NotificationNodeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetReactionsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FragmentWrapperAdapter2 : Adapter<GetReactionsQuery.Video_reaction> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetReactionsQuery.Video_reaction,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(value.fragments) {
            // The fragment's fields go straight into the current object, not into a nested one,
            // which is how fromJson reads them back.
            NotificationNodeAdapter.toJson(writer, customScalarAdapters, videoReactionFragment)
        }
    }

    @Suppress("NAME_SHADOWING")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetReactionsQuery.Video_reaction {
        var `__typename`: String? = null
        loop@ while (true) {
            // Only __typename is picked out on this pass; the fragment's fields are left for
            // NotificationNodeAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        reader.rewind()

        val videoReactionFragment = NotificationNodeAdapter.fromJson(reader, customScalarAdapters)
        val fragments = GetReactionsQuery.Video_reaction.Fragments(videoReactionFragment)
        // If the object had no __typename, the !! throws NullPointerException after the fragment
        // has already been parsed.
        return GetReactionsQuery.Video_reaction(
            __typename = `__typename`!!,
            fragments = fragments
        )
    }
}
