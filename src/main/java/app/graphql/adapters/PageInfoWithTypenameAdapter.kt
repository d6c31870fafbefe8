/*
 * Reads and writes the same paging cursor shape as the notifications list, but for
 * GetMultiWorkspaceWatchLaterLoomsQuery and with a required __typename added. fromJson fills the
 * three fields in whatever order the keys arrive, then requires hasNextPage and __typename. toJson
 * writes all three in list order. EdgesPageAdapter2 reads its pageInfo through this adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery

object PageInfoWithTypenameAdapter: Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.PageInfo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMultiWorkspaceWatchLaterLoomsQuery.PageInfo {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        // Named typename here, though the model field and the JSON key are __typename.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null endCursor stays null; it is the one field that may be missing.
                0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either !! throws NullPointerException if its key was absent; for example
        // {"endCursor":null,"hasNextPage":false} fails because it has no __typename.
        return GetMultiWorkspaceWatchLaterLoomsQuery.PageInfo(
            endCursor = endCursor,
            hasNextPage = hasNextPage!!,
            __typename = typename!!
        )

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceWatchLaterLoomsQuery.PageInfo
    ) {
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * Index 2 is __typename, which matches case 2 in fromJson.
     */
    val RESPONSE_NAMES = listOf("endCursor", "hasNextPage", "__typename")

}
