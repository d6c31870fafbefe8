/*
 * Converts the regular-user-video branch of the comments query, which holds __typename and a
 * required list of comments; CommentsAdapter2 decodes each comment from a buffered object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetCommentsQuery.AsRegularUserVideo
import com.rennonix.android.GetCommentsQuery.VideoComment

object VideoCommentsAdapter : Adapter<AsRegularUserVideo> {
    val RESPONSE_NAMES = listOf("__typename", "video_comments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsRegularUserVideo {
        var typename: String? = null
        var videoComments: List<VideoComment>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The indexes 0 and 1 follow the order of RESPONSE_NAMES.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> videoComments = CommentsAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: a missing __typename or video_comments ends in
        // NullPointerException at the !! calls. ArrayList copies the decoded list into a new
        // mutable list.
        return AsRegularUserVideo(
            __typename = typename!!,
            videoComments = ArrayList(videoComments!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsRegularUserVideo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("video_comments")
        // The list itself must be non-null here; each element is written through the same buffered
        // object adapter used for reading.
        CommentsAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.videoComments)
    }
}
