/*
 * Declares an Adapter typed on the whole GetRecentActivityVideosQuery operation rather than on its
 * Data. Because it is a class and not an object, each user creates its own instance.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetRecentActivityVideosQuery

class EmptyAdapter : Adapter<GetRecentActivityVideosQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecentActivityVideosQuery {
        TODO("Not yet implemented")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetRecentActivityVideosQuery,
    ) {
        TODO("Not yet implemented")
    }
}
