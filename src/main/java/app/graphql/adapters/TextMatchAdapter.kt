/*
 * Converts a Chunk of SearchVideosQuery, a piece of text paired with a match flag, treating both
 * fields as optional.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchVideosQuery.Chunk

internal object TextMatchAdapter : Adapter<Chunk> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Chunk {
    var text: String? = null
    var match: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // Both adapters accept JSON null, so a chunk like {"text":null} parses to text = null and,
        // with match absent, match = null without error.
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> match = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No field is required, so an empty object gives a Chunk with both properties null.
    return Chunk(
      text = text,
      match = match
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Chunk,
  ) {
    writer.name("text")
    // Null properties are written as JSON null rather than left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

    writer.name("match")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.match)
  }

  val RESPONSE_FIELDS: List<String> = listOf("text", "match")
}
