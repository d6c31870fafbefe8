/*
 * Converts VideoPreviewData.Owner to and from JSON by matching each key against RESPONSE_NAMES and
 * handing its value to a string, nullable string or avatar list adapter. toJson writes the six
 * keys in the same order, inside an object the caller opens.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.util.ArrayList

public object UserAdapter2 : Adapter<VideoPreviewData.Owner> {
  public val RESPONSE_NAMES: List<String> = listOf(
  "__typename",
  "id",
  "first_name",
  "last_name",
  "email",
  "avatars"
  )

  override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters): VideoPreviewData.Owner {
    var __typename: String? = null
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var avatars: ArrayList<VideoPreviewData.Avatar>? = null

    // selectName returns the key's index in RESPONSE_NAMES, so "email" gives 4; any other result
    // ends the loop.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // first_name and last_name accept JSON null or may be absent, while __typename, id and
        // email must be present and non-null.
        2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        // Avatars are streamed with obj(false); the cast assumes the list adapter returns an
        // ArrayList, and any other List throws ClassCastException.
        5 -> avatars = AvatarAdapter4.obj(false).list()
            .fromJson(reader, customScalarAdapters) as ArrayList<VideoPreviewData.Avatar>
        else -> break
      }
    }

    // Each !! throws NullPointerException when its required key was missing.
    return VideoPreviewData.Owner(
      __typename = __typename!!,
      id = id!!,
      first_name = firstName,
      last_name = lastName,
      email = email!!,
      avatars = avatars!!
    )
  }

  override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
      value:VideoPreviewData.Owner) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.first_name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("avatars")
    AvatarAdapter4.obj(false).list().toJson(writer, customScalarAdapters,
        value.avatars)
  }
}
