/*
 * Converts the RegularUserVideo case of the raw CDN URL query between JSON and
 * GetRawCdnUrlQuery.AsRegularUserVideo. fromJson collects __typename and an optional nested
 * rawCdnUrl object, which it hands to UrlCredentialsAdapter. toJson writes the same two fields in
 * the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetRawCdnUrlQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CdnUrlAdapter: Adapter<GetRawCdnUrlQuery.AsRegularUserVideo> {
  /**
   * The position of each name matters: selectName returns 0 for __typename and 1 for rawCdnUrl,
   * matching the when branches below.
   */
  val RESPONSE_NAMES = listOf("__typename", "rawCdnUrl")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRawCdnUrlQuery.AsRegularUserVideo {
    var __typename: String? = null
    var rawCdnUrl: GetRawCdnUrlQuery.RawCdnUrl? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // rawCdnUrl may be JSON null, which nullable() turns into a Kotlin null instead of passing
        // it to UrlCredentialsAdapter.
        1 -> rawCdnUrl = UrlCredentialsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as GetRawCdnUrlQuery.RawCdnUrl?
        else -> break
      }
    }
    // __typename!! throws if the object never contained __typename, while a missing rawCdnUrl
    // simply stays null.
    return GetRawCdnUrlQuery.AsRegularUserVideo(__typename!!, rawCdnUrl)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetRawCdnUrlQuery.AsRegularUserVideo
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("rawCdnUrl")
    UrlCredentialsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.rawCdnUrl)
  }
}
