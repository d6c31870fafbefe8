/*
 * Converts UpdateVideoDescriptionMutation.UpdateVideoDescription, which holds a __typename plus a
 * video-details fragment. fromJson first scans the object for __typename, then rewinds the reader
 * so VideoDetailsAdapter.readVideoDetails reads the same object's fields for the fragment; the
 * reader passed in must therefore support rewind. toJson writes __typename and then the fragment's
 * fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateVideoDescriptionMutation
import app.folders.VideoDetailsAdapter

internal object TypenameFragmentAdapter : Adapter<UpdateVideoDescriptionMutation.UpdateVideoDescription> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateVideoDescriptionMutation.UpdateVideoDescription {
    var typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Only __typename is looked for in this pass; the remaining fields are read after the
        // rewind.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back to the start of the object so the fragment adapter reads all of its fields
    reader.rewind()
    reader.rewind()
    val videoViewData = VideoDetailsAdapter.readVideoDetails(reader, customScalarAdapters)

    // typename!! throws if the object had no __typename, even when the fragment read succeeded.
    return UpdateVideoDescriptionMutation.UpdateVideoDescription(
      __typename = typename!!,
      fragments = UpdateVideoDescriptionMutation.UpdateVideoDescription.Fragments(
      videoViewData = videoViewData
      )
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoDescriptionMutation.UpdateVideoDescription,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields are written right after __typename at the same level, not under a
    // nested name.
    VideoDetailsAdapter.writeVideoDetails(writer, customScalarAdapters, value.fragments.videoViewData)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename")
}
