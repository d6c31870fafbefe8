/*
 * Reads and writes the top-level folders query payload, whose only field is a required list of
 * folder objects, each one decoded and encoded by FragmentWrapperAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.rennonix.android.TopLevelFoldersQuery

object MyTopLevelFoldersAdapter : Adapter<TopLevelFoldersQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopLevelFoldersQuery.Data {
    var _myTopLevelFolders: List<TopLevelFoldersQuery.MyTopLevelFolder>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each array element before FragmentWrapperAdapter reads it, so that
        // adapter can rewind within the element.
        0 -> _myTopLevelFolders = FragmentWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list is required. A missing key makes !! throw NullPointerException, while an empty
    // array yields an empty list.
    return TopLevelFoldersQuery.Data(myTopLevelFolders = _myTopLevelFolders!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TopLevelFoldersQuery.Data,
  ) {
    writer.name("myTopLevelFolders")
    FragmentWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.myTopLevelFolders)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "myTopLevelFolders",
  )
}
