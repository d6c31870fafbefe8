package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SearchFoldersQuery
import j8.e_2
import j8.f_2

/**
 * Both id and name are required, so a missing key throws NullPointerException when Space is built.
 */
public object IdNameAdapter : Adapter<SearchFoldersQuery.Space> {
  public val RESPONSE_NAMES: List<String> = listOf("id", "name")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): SearchFoldersQuery.Space {
    var _id: String? = null
    var _name: String? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        // Cases 0 and 1 follow RESPONSE_NAMES order. Reordering that list without these cases
        // would swap id and name.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchFoldersQuery.Space(
      id = _id!!,
      name = _name!!
    )
  }

  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchFoldersQuery.Space
  ) {
    writer.u1("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.u1("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
