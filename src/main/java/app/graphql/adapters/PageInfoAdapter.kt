/*
 * Converts the page info of the videos query to and from GetLoomsQuery.PageInfo. It reads three
 * keys in any order from an already opened object, checks that the two required ones arrived, and
 * writes all three back in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetLoomsQuery

/**
 * Maps the page info object of the videos query: an optional endCursor, a required hasNextPage
 * and a required __typename.
 */
object PageInfoAdapter : Adapter<GetLoomsQuery.PageInfo> {
    /**
     * selectName returns the position in this list, so index 1 must stay hasNextPage to match the
     * BooleanAdapter branch.
     */
    val RESPONSE_NAMES = listOf("endCursor", "hasNextPage", "__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetLoomsQuery.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        var typename: String? = null
        // For example, {"__typename":"PageInfo","hasNextPage":false,"endCursor":null} sets
        // typename, then hasNextPage to false, then endCursor to null through
        // NullableStringAdapter, and then selectName returns -1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing hasNextPage or __typename throws NullPointerException from !!, while a missing
        // or null endCursor is kept as null.
        return GetLoomsQuery.PageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!,
            __typename = typename!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLoomsQuery.PageInfo
    ) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
