/*
 * Maps the page info of the paginated notifications query to and from JSON: a nullable end cursor
 * and a required hasNextPage flag.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.PaginatedNotificationsListQuery

object PageInfoAdapter3 : Adapter<PaginatedNotificationsListQuery.PageInfo> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedNotificationsListQuery.PageInfo {
    var _endCursor: String? = null
    var _hasNextPage: Boolean? = null
    while (true) {
      // The when does not depend on the order of the keys. Index 0 is endCursor and index 1 is
      // hasNextPage, by their positions in RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing hasNextPage makes !! throw NullPointerException, while a missing or null endCursor
    // stays null.
    return PaginatedNotificationsListQuery.PageInfo(endCursor = _endCursor, hasNextPage = _hasNextPage!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaginatedNotificationsListQuery.PageInfo,
  ) {
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }

  /**
   * Each name's position here is the index that fromJson matches on. Reordering this list without
   * changing the when branches would swap the two fields.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "endCursor",
    "hasNextPage",
  )
}
