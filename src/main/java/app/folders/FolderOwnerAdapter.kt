/*
 * Reads a Folder.Owner1 in two passes over one JSON object: the first pass takes __typename, and
 * after rewinding, OwnerAdapter reads the same object into the fragment. Rewinding works only on a
 * buffered reader, such as the one obj(true) supplies. toJson writes __typename and then lets
 * OwnerAdapter add its fields to the same object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FolderOwnerAdapter : Adapter<Folder.Owner1> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters): Folder.Owner1 {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment is read from the same object, so go back to its start first
    reader.rewind()
    reader.rewind()
    val fragments = Folder.Owner1.Fragments(
      owner = OwnerAdapter.fromJson(reader, customScalarAdapters)
    )

    // __typename!! throws if the first pass never saw that key.
    return Folder.Owner1(
      __typename = __typename!!,
      fragments = fragments
    )
  }

  override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:Folder.Owner1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    OwnerAdapter.toJson(writer, customScalarAdapters, value.fragments.owner)
  }
}
