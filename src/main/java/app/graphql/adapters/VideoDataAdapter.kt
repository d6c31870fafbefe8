/*
 * Declares an Adapter for VideoDataGq as a class rather than an object, so callers must construct
 * an instance before using it to read or write.
 */
package app.graphql.adapters

import com.rennonix.android.VideoDataGq
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class VideoDataAdapter : Adapter<VideoDataGq> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoDataGq {
    TODO("Not yet implemented")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoDataGq) {
    TODO("Not yet implemented")
  }
}
