/*
 * Reads and writes GenericError JSON objects and hands the nested feature object to
 * FeatureAdapter.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GenericErrorAdapter : Adapter<GenericError> {
  val RESPONSE_NAMES = listOf("error", "message", "feature")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenericError {
    var error: String? = null
    var message: String? = null
    var feature: GenericError.Feature? = null
    // Fields may arrive in any order, and each listed name fills its own variable. The loop stops
    // once selectName returns anything outside 0..2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the feature object before FeatureAdapter reads it, which lets
        // FeatureAdapter rewind and read the object twice. nullable() turns a JSON null into a
        // null feature.
        2 -> feature = FeatureAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // message is the only required field, so its !! throws if it was never read. A missing error
    // or feature stays null.
    return GenericError(error, message!!, feature)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenericError) {
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("feature")
    FeatureAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.feature)
  }
}
