/*
 * Converts the TranscodedCdnUrl object of GetTranscodedVideoUrlQuery between JSON and its Kotlin
 * model, reading or writing a url string and a nested credentials object. The nested object goes
 * through SignedCookiesAdapter wrapped with obj(false), which opens and closes that object around
 * SignedCookiesAdapter's own field handling.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetTranscodedVideoUrlQuery

internal object CredentialsAdapter : Adapter<GetTranscodedVideoUrlQuery.TranscodedCdnUrl> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTranscodedVideoUrlQuery.TranscodedCdnUrl {
    var url: String? = null
    var credentials: GetTranscodedVideoUrlQuery.Credentials? = null

    while(true) {
      // selectName gives the position of the current field name in RESPONSE_FIELDS, so 0 is url
      // and 1 is credentials; any other result ends the loop.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> credentials =
            SignedCookiesAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required: if either never appeared, its !! throws a NullPointerException
    // instead of building a partial object.
    return GetTranscodedVideoUrlQuery.TranscodedCdnUrl(
      url = url!!,
      credentials = credentials!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTranscodedVideoUrlQuery.TranscodedCdnUrl,
  ) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("credentials")
    SignedCookiesAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.credentials)
  }

  val RESPONSE_FIELDS: List<String> = listOf("url", "credentials")
}
