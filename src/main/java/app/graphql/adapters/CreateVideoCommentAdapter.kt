/*
 * Converts the data object of CreateVideoCommentMutation to and from JSON, holding its single
 * createVideoComment field. fromJson scans the field names and hands the value to
 * VideoCommentAdapter through a buffered, nullable wrapper; toJson writes the same field through
 * the same wrapper chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateVideoCommentMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateVideoCommentAdapter : Adapter<CreateVideoCommentMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf(
    "createVideoComment",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoCommentMutation.Data {
    var createVideoComment: CreateVideoCommentMutation.CreateVideoComment? = null
    while (true) {
      // selectName gives the index of a listed field, and any other result ends the loop, so an
      // absent field stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole object so VideoCommentAdapter can rewind and read it a
        // second time for its fragment.
        0 -> createVideoComment =
            VideoCommentAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CreateVideoCommentMutation.Data(
      createVideoComment = createVideoComment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoCommentMutation.Data) {
    writer.name("createVideoComment")
    VideoCommentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.createVideoComment)
  }
}
