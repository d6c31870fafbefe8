/*
 * Reads and writes an owner's first and last names for StartNewRecordingMutation.Owner; both are
 * optional strings. Keys are matched by their index in RESPONSE_NAMES, so the two branches below
 * must keep the list's order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.rennonix.android.StartNewRecordingMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FullNameAdapter : Adapter<StartNewRecordingMutation.Owner> {
  val RESPONSE_NAMES = listOf("first_name", "last_name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartNewRecordingMutation.Owner {
    var firstName: String? = null
    var lastName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each name is read on its own: for {"last_name": "x"} the loop sets only lastName,
        // firstName stays null, and the result is Owner(null, "x").
        0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return StartNewRecordingMutation.Owner(
      firstName = firstName,
      lastName = lastName,
    )
  }

  /**
   * Writing emits both keys every time and writes null for an absent name, so a round trip turns a
   * missing key into an explicit null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartNewRecordingMutation.Owner) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }
}
