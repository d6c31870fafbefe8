/*
 * Converts the feature object of a GenericError between JSON and GenericError.Feature. fromJson
 * reads __typename, rewinds the reader and hands the same object to ChannelAdapter for the
 * fragment. toJson writes __typename and then lets ChannelAdapter write the fragment's fields into
 * that same object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureAdapter : Adapter<GenericError.Feature> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenericError.Feature {
    var typename: String? = null
    // The loop continues only while the next name is __typename; any other result from selectName
    // ends it.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // The fragment is read again from the start of the object.
    reader.rewind()
    reader.rewind()
    val feature = ChannelAdapter.fromJson(reader, customScalarAdapters)
    val fragments = GenericError.Feature.Fragments(feature)
    // A response with no __typename leaves typename null, so the !! throws.
    return GenericError.Feature(typename!!, fragments)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenericError.Feature) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChannelAdapter.toJson(writer, customScalarAdapters, value.fragments.feature)
  }
}
