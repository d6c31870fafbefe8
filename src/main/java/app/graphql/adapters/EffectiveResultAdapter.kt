/*
 * Maps the DeleteAccountPayload branch of DeleteAccountMutation to and from JSON with three
 * fields: __typename, success and the effective DeletionTiming enum. fromJson and toJson only
 * delegate to the public read and write, which can also be called directly on a reader or writer
 * already inside the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.DeleteAccountMutation
import app.graphql.DeletionTiming

object EffectiveResultAdapter : Adapter<DeleteAccountMutation.AsDeleteAccountPayload> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteAccountMutation.AsDeleteAccountPayload{
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteAccountMutation.AsDeleteAccountPayload,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "success", "effective")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteAccountMutation.AsDeleteAccountPayload {
    var typename: String? = null
    var success: Boolean? = null
    var effective: DeletionTiming? = null

    while(true) {
      // The indices follow RESPONSE_FIELDS order, so reordering that list without changing these
      // branches would store values in the wrong variables.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> {
          // A JSON null fails at nextString()!!, because effective must hold an enum value.
          val rawValue = reader.nextString()!!
          // Raw values without a matching constant map to UNKNOWN__
          effective = DeletionTiming.values().find { it.rawValue == rawValue }
              ?: DeletionTiming.UNKNOWN__
        }
        else -> break
      }
    }

    // All three fields must have been seen; a missing one throws at its !!.
    return DeleteAccountMutation.AsDeleteAccountPayload(
      __typename = typename!!,
      success = success!!,
      effective = effective!!
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteAccountMutation.AsDeleteAccountPayload,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)

    writer.name("effective")
    // The enum is written as its rawValue, so a value read as UNKNOWN__ is written back with
    // UNKNOWN__'s raw value, not the string first received.
    writer.value(value.effective.rawValue)
  }
}
