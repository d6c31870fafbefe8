/*
 * Converts the RawCdnUrl object of GetRawCdnUrlQuery, a required url string plus a required
 * credentials object, between JSON and its Kotlin class. fromJson fills both fields as selectName
 * matches them and then builds the result. If either field was never read, the !! throws
 * NullPointerException.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetRawCdnUrlQuery

object UrlCredentialsAdapter : Adapter<GetRawCdnUrlQuery.RawCdnUrl> {
    val responseFields = listOf("url", "credentials")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRawCdnUrlQuery.RawCdnUrl {
        var url: String? = null
        var credentials: GetRawCdnUrlQuery.Credentials? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens and closes the credentials object around SignedUrlAdapter
                // without buffering it first.
                1 -> credentials = SignedUrlAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters)
                else -> return GetRawCdnUrlQuery.RawCdnUrl(
                    url = url!!,
                    credentials = credentials!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRawCdnUrlQuery.RawCdnUrl) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("credentials")
        // toJson mirrors fromJson: url first, then credentials through the same wrapper.
        SignedUrlAdapter.obj(false).toJson(writer, customScalarAdapters, value.credentials)
    }
}
