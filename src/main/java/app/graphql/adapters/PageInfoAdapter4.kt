/*
 * Reads and writes the paging cursor of MultiWorkplacePaginatedNotificationsListQuery, which is an
 * optional endCursor and a required hasNextPage flag. fromJson accepts the keys in any order and
 * throws if hasNextPage is missing, while a missing or null endCursor stays null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery.PageInfo

object PageInfoAdapter4 : Adapter<PageInfo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter used
                // for required strings.
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasNextPage!! throws NullPointerException when the key was not present; endCursor passes
        // through as null.
        return PageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PageInfo
    ) {
        // Both fields are always written, with endCursor written as null when there is none.
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")

}
