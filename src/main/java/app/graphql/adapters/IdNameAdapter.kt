/*
 * Converts a folder search result's space between JSON and SearchFoldersQuery.Space. It reads id
 * and name as required strings and writes them back in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SearchFoldersQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdNameAdapter : Adapter<SearchFoldersQuery.Space> {
  public val RESPONSE_NAMES: List<String> = listOf("id", "name")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFoldersQuery.Space {
    var _id: String? = null
    var _name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either id or name never arrived, the !! throws. A partial object holding only id
    // therefore fails instead of yielding a Space with a null name.
    return SearchFoldersQuery.Space(
      id = _id!!,
      name = _name!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchFoldersQuery.Space
  ) {
    // Both values are non-null here, so the plain StringAdapter is used and neither key is ever
    // written as null.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
