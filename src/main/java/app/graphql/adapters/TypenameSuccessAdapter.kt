/*
 * Handles the SetUserPersonaResponsePayload branch of SetUserPersonaMutation, an object with a
 * required __typename and a required success Boolean. fromJson and toJson forward to read and
 * write, which assume the reader or writer is already inside the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SetUserPersonaMutation

internal object TypenameSuccessAdapter : Adapter<SetUserPersonaMutation.AsSetUserPersonaResponsePayload> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetUserPersonaMutation.AsSetUserPersonaResponsePayload{
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetUserPersonaMutation.AsSetUserPersonaResponsePayload,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "success")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetUserPersonaMutation.AsSetUserPersonaResponsePayload {
    var typename: String? = null
    var success: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter expects a non-null Boolean, unlike the nullable variant used for optional
        // flags, so a JSON null here is an error.
        1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields must be present; a missing one throws at its !!.
    return SetUserPersonaMutation.AsSetUserPersonaResponsePayload(
      __typename = typename!!,
      success = success!!
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetUserPersonaMutation.AsSetUserPersonaResponsePayload,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("success")
    // success is always written as a Boolean value, never as null.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
