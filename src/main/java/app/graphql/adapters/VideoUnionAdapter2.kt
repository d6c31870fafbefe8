/*
 * Parses the video field of the single-video query, a union of RegularUserVideo, PrivateVideo and
 * VideoPasswordMissingOrIncorrect, into GetVideoQuery.Video, which has one optional slot per case.
 * fromJson reads __typename first. For each type condition it satisfies, it rewinds the reader and
 * hands the whole object to that case's adapter. toJson writes __typename and then the fields of
 * every non-null slot.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetVideoQuery
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoUnionAdapter2: Adapter<GetVideoQuery.Video> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.Video {
    var __typename: String? = null
    var result_asRegularUserVideo: GetVideoQuery.AsRegularUserVideo? = null
    var result_asPrivateVideo: GetVideoQuery.AsPrivateVideo? = null
    var result_asVideoPasswordMissingOrIncorrect: GetVideoQuery.AsVideoPasswordMissingOrIncorrect? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // A missing __typename leaves no way to pick a case, so check throws IllegalStateException
    // here.
    check(__typename != null) {
        "__typename was not found"
    }
    // With __typename "PrivateVideo", only the second condition holds, so the result has
    // asPrivateVideo set and the other two slots null.
    if (possibleTypes("RegularUserVideo").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The loop has already consumed __typename, and rewinding lets the case adapter start again
      // from the first field.
      reader.rewind()
      result_asRegularUserVideo = ResultWrapperAdapter.read(reader, customScalarAdapters)
    }
    if (possibleTypes("PrivateVideo").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      result_asPrivateVideo = VideoStatusFieldsAdapter.read(reader, customScalarAdapters)
    }
    if (possibleTypes("VideoPasswordMissingOrIncorrect").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      result_asVideoPasswordMissingOrIncorrect = IdObjectAdapter.fromJson(reader, customScalarAdapters)
    }
    return GetVideoQuery.Video(__typename, result_asRegularUserVideo, result_asPrivateVideo, result_asVideoPasswordMissingOrIncorrect)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVideoQuery.Video
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No beginObject here: the caller has the object open, and the case fields follow __typename
    // in it.
    value.asRegularUserVideo?.let { ResultWrapperAdapter.write(writer, customScalarAdapters, it) }
    value.asPrivateVideo?.let { VideoStatusFieldsAdapter.write(writer, customScalarAdapters, it) }
    value.asVideoPasswordMissingOrIncorrect?.let { IdObjectAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
