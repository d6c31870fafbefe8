/*
 * Converts the regular-user-video variant of the reactions query between JSON and its Kotlin
 * class. It holds __typename and a list of video reactions, whose elements are handled by
 * FragmentWrapperAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetReactionsQuery

/**
 * Adapter used for reading/writing an [GetReactionsQuery.AsRegularUserVideo]
 */
object VideoReactionsAdapter : Adapter<GetReactionsQuery.AsRegularUserVideo> {

    val RESPONSE_NAMES = listOf("__typename", "video_reactions")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetReactionsQuery.AsRegularUserVideo {
        var typenameVal: String? = null
        var videoReactionsVal: List<GetReactionsQuery.Video_reaction>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true).list() reads a JSON array and buffers each element object before
                // FragmentWrapperAdapter2 reads it.
                1 -> videoReactionsVal =
                    FragmentWrapperAdapter2.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required and throw at !! when absent; an empty array still gives an
        // empty list. The list is copied into a new ArrayList before it is stored.
        return GetReactionsQuery.AsRegularUserVideo(
            __typename = typenameVal!!,
            video_reactions = ArrayList(videoReactionsVal!!)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReactionsQuery.AsRegularUserVideo
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("video_reactions")
        // Writes the list with the same element wrapping that reading uses.
        FragmentWrapperAdapter2.obj(true).list()
            .toJson(writer, customScalarAdapters, value.video_reactions)
    }
}
