/*
 * Declares an Adapter whose type is the create-video-comment mutation itself rather than its Data,
 * with fromJson reading from a JsonReader and toJson writing to a JsonWriter. Because it is a
 * class, each use needs its own instance.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateVideoCommentMutation

class PlaceholderAdapter: Adapter<CreateVideoCommentMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateVideoCommentMutation {
        TODO("Not yet implemented")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateVideoCommentMutation,
    ) {
        TODO("Not yet implemented")
    }
}
