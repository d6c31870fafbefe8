/*
 * Serializes one matched field of a video search result: a nullable field name and a nullable list
 * of text chunks. The list items are handled by TextMatchAdapter. Both directions use the same two
 * keys, and fields missing from the input stay null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SearchVideosQuery
import com.rennonix.android.SearchVideosQuery.Chunk

object MatchedFieldAdapter : Adapter<SearchVideosQuery.MatchedField> {
  val RESPONSE_FIELDS = listOf("fieldName", "chunks")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchVideosQuery.MatchedField) {
    writer.name("fieldName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    writer.name("chunks")
    // The chain reads from the inside out: each chunk is an unbuffered object that may be null,
    // and the list itself may also be null.
    TextMatchAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.chunks)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchVideosQuery.MatchedField {
    var fieldName: String? = null
    var chunks: List<Chunk?>? = null

    // Keys may arrive in either order because selectName reports an index into RESPONSE_FIELDS.
    // The loop stops when the result is not 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> fieldName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> chunks = TextMatchAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchVideosQuery.MatchedField(
        fieldName = fieldName,
        chunks = chunks
    )
  }
}
