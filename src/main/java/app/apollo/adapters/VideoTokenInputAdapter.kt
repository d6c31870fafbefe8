/*
 * Encodes a RefreshTdpTokenInput as two always-present string keys, videoId then originalToken,
 * inside a JSON object opened by the caller. fromJson throws because the type is only ever sent.
 */
package app.apollo.adapters

import app.graphql.RefreshTdpTokenInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoTokenInputAdapter : Adapter<RefreshTdpTokenInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTdpTokenInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RefreshTdpTokenInput) {
    writer.name("videoId")
    // StringAdapter takes a non-null String, so neither key can be null or skipped.
    StringAdapter.toJson(writer, customScalarAdapters, value.videoId)
    writer.name("originalToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.originalToken)
  }
}
