/*
 * Converts a Folder to and from Apollo JSON. fromJson hands off to readFolder, which asks
 * selectName for each key, sends the matched value to its scalar, owner, sub-folder or video
 * adapter, and builds the Folder once the loop ends. toJson hands off to writeFolder, which writes
 * the same eight keys in RESPONSE_NAMES order. Neither side opens or closes the JSON object
 * itself, so the caller must do that, as obj() does for the nested adapters used here.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import java.time.Instant
import java.util.ArrayList

public object FolderAdapter: Adapter<Folder> {
    /**
     * The index in this list is what selectName returns, so the order must match the when branches
     * in readFolder; for example, "updatedAt" gives 4.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "special_id",
        "name",
        "owner",
        "updatedAt",
        "totalNestedVideos",
        "sub_folders",
        "videos",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Folder {
        return reader.readFolder(customScalarAdapters)
    }

    private fun JsonReader.readFolder(customScalarAdapters: CustomScalarAdapters): Folder {
        var id: String? = null
        var specialId: String? = null
        var name: String? = null
        var owner: Folder.Owner? = null
        var updatedAt: Instant? = null
        var totalNestedVideos: Int? = null
        var subFolders: ArrayList<Folder.Sub_folder>? = null
        var videos: ArrayList<Folder.Video>? = null

        // Any selectName result outside 0 to 7 leaves the loop, and a key seen twice is read
        // twice, so the later value wins.
        while (true) {
            val index = selectName(RESPONSE_NAMES)
            when (index) {
                0 -> {
                    id = StringAdapter.fromJson(this, customScalarAdapters)
                }
                1 -> {
                    specialId = NullableStringAdapter.fromJson(this, customScalarAdapters)
                }
                2 -> {
                    name = StringAdapter.fromJson(this, customScalarAdapters)
                }
                3 -> {
                    // obj(true) makes Apollo buffer the whole owner object first, which a nested
                    // adapter that rewinds its reader needs; sub_folders use obj(false) and are
                    // streamed.
                    owner = UserRefAdapter.obj(true).fromJson(this, customScalarAdapters)
                }
                4 -> {
                    updatedAt = InstantAdapter.readInstant(this, customScalarAdapters)
                }
                5 -> {
                    totalNestedVideos = NullableIntAdapter.fromJson(this, customScalarAdapters)
                }
                6 -> {
                    // The cast holds only if the list adapter yields an ArrayList at runtime; any
                    // other List type would throw ClassCastException.
                    subFolders = FolderAdapter2.obj(false).list()
                        .fromJson(this, customScalarAdapters) as ArrayList<Folder.Sub_folder>
                }
                7 -> {
                    videos = VideoRefAdapter.obj(true).list()
                        .fromJson(this, customScalarAdapters) as ArrayList<Folder.Video>
                }
                else -> break
            }
        }

        // Each !! throws NullPointerException when its key never appeared, while special_id and
        // totalNestedVideos are simply left null.
        return Folder(
            id = id!!,
            special_id = specialId,
            name = name!!,
            owner = owner!!,
            updatedAt = updatedAt!!,
            totalNestedVideos = totalNestedVideos,
            sub_folders = subFolders!!,
            videos = videos!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Folder) {
        writer.writeFolder(customScalarAdapters, value)
    }

    private fun JsonWriter.writeFolder(customScalarAdapters: CustomScalarAdapters, value: Folder) {
        name("id")
        StringAdapter.toJson(this, customScalarAdapters, value.id)
        name("special_id")
        NullableStringAdapter.toJson(this, customScalarAdapters, value.special_id)
        name("name")
        StringAdapter.toJson(this, customScalarAdapters, value.name)
        name("owner")
        UserRefAdapter.obj(true).toJson(this, customScalarAdapters, value.owner)
        name("updatedAt")
        InstantAdapter.writeInstant(this, customScalarAdapters, value.updatedAt)
        name("totalNestedVideos")
        NullableIntAdapter.toJson(this, customScalarAdapters, value.totalNestedVideos)
        name("sub_folders")
        FolderAdapter2.obj(false).list()
            .toJson(this, customScalarAdapters, value.sub_folders)
        name("videos")
        VideoRefAdapter.obj(true).list()
            .toJson(this, customScalarAdapters, value.videos)
    }
}
