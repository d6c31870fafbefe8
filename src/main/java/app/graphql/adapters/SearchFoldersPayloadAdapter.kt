/*
 * Reads the SearchFolders field of SearchFoldersQuery as a union chosen by typename. The first
 * loop captures __typename, and if it is in the SearchFoldersPayload set, the reader rewinds and
 * FolderListAdapter parses the whole object into asSearchFoldersPayload. Otherwise that member
 * stays null and only the typename is kept. Writing emits __typename and then, when set, the
 * payload's fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SearchFoldersQuery.AsSearchFoldersPayload
import com.rennonix.android.SearchFoldersQuery.SearchFolders
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchFoldersPayloadAdapter : Adapter<SearchFolders> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFolders {
    var typename: String? = null

    var asSearchFoldersPayload: AsSearchFoldersPayload? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no branch can be chosen, so this throws IllegalStateException.
    val __typename = typename ?: throw IllegalStateException("__typename was not found")

    val SEARCHFOLDERSPAYLOAD_TYPENAMES = possibleTypes("SearchFoldersPayload")
    // With a __typename of SearchFoldersPayload the condition is true; with any other name it is
    // false and no second pass happens.
    val condition0 = SEARCHFOLDERSPAYLOAD_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition0) {
      reader.rewind()
      asSearchFoldersPayload = FolderListAdapter.fromJson(reader, customScalarAdapters)
    }

    return SearchFolders(
      __typename = __typename,
      asSearchFoldersPayload = asSearchFoldersPayload
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFolders) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.asSearchFoldersPayload != null) {
      FolderListAdapter.toJson(writer, customScalarAdapters, value.asSearchFoldersPayload)
    }
  }
}
