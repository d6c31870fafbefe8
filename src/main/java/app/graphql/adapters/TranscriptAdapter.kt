/*
 * Declares an adapter for the whole recent-activity videos query object. Reading through it throws
 * UnsupportedOperationException, and its toJson writes nothing for the value it is given.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetMultiWorkspaceRecentActivityVideosQuery

/**
 * Adapter used for reading/writing an [GetMultiWorkspaceRecentActivityVideosQuery]
 */
object TranscriptAdapter: Adapter<GetMultiWorkspaceRecentActivityVideosQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMultiWorkspaceRecentActivityVideosQuery {
        throw UnsupportedOperationException("This adapter can only be used for writing")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceRecentActivityVideosQuery
    ) {
    }
}
