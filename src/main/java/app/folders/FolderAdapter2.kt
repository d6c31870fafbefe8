/*
 * Decodes and encodes one Folder.Sub_folder from the response JSON. It reads fields in any order
 * by matching keys against RESPONSE_NAMES, and writes them back in that list's order. fromJson
 * collects each field into a nullable local and builds the object once the reader yields no more
 * listed keys; toJson mirrors it. The owner field goes through FolderOwnerAdapter wrapped by
 * obj(true) on both paths.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import java.time.Instant

/**
 * Reads and writes Folder.Sub_folder. Unlike the video adapters, this one reads and writes no
 * __typename.
 */
object FolderAdapter2 : Adapter<Folder.Sub_folder>
{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Folder.Sub_folder {
        // Locals start null so a missing key can be detected. id, name, updatedAt and owner are
        // required: !! below throws NullPointerException if their key never appeared.
        // totalNestedVideos may stay null.
        var id: String? = null
        var name: String? = null
        var updatedAt: Instant? = null
        var totalNestedVideos: Int? = null
        var owner: Folder.Owner1? = null

        // selectName returns the index of the next matching key in RESPONSE_NAMES, so each branch
        // number must stay in step with that list's order. Any other result ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> updatedAt = InstantAdapter.fromJson(reader, customScalarAdapters)
                3 -> totalNestedVideos = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) has Apollo buffer the owner object before FolderOwnerAdapter reads it;
                // the result comes back typed Any and is cast.
                4 -> owner = FolderOwnerAdapter.obj(
                    true
                ).fromJson(reader, customScalarAdapters) as Folder.Owner1
                else -> break@loop
            }
        }
        return Folder.Sub_folder(
            id!!,
            name!!,
            updatedAt!!,
            totalNestedVideos,
            owner!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Folder.Sub_folder
    )
    {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("updatedAt")
        InstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("totalNestedVideos")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalNestedVideos)
        writer.name("owner")
        FolderOwnerAdapter.obj(
            true
        ).toJson(writer, customScalarAdapters, value.owner)
    }

    /**
     * A key's position in this list is its branch number in fromJson, so reordering the list
     * without changing the branches swaps fields.
     */
    val RESPONSE_NAMES = listOf("id", "name", "updatedAt", "totalNestedVideos", "owner")
}
