/*
 * Reads and writes Folder.Owner as a __typename plus an owner fragment that OwnerAdapter parses
 * from the same JSON object. fromJson scans for __typename, rewinds, and then lets OwnerAdapter
 * read the whole object again, so the reader it receives must support rewind.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserRefAdapter : Adapter<Folder.Owner> {

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Folder.Owner) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.fragments.apply {
            OwnerAdapter.toJson(writer, customScalarAdapters, owner)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Folder.Owner {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Going back to the start of the object lets OwnerAdapter see every field, including those
        // passed over while looking for __typename.
        reader.rewind()
        reader.rewind()

        val fragments = Folder.Owner.Fragments(
            OwnerAdapter.fromJson(reader, customScalarAdapters)
        )
        return Folder.Owner(
            typename!!,
            fragments
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
