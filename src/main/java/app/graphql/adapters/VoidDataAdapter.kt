/*
 * Adapts SearchWorkspaceMembersQuery in name only: fromJson always throws
 * UnsupportedOperationException, and toJson writes nothing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SearchWorkspaceMembersQuery

object VoidDataAdapter : Adapter<SearchWorkspaceMembersQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchWorkspaceMembersQuery =
        throw UnsupportedOperationException()

    /**
     * Writing with this adapter adds no fields, so an enclosing object is left unchanged.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchWorkspaceMembersQuery) {
    }
}
