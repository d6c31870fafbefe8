/*
 * Reads and writes the fields of a CommentFields comment as JSON, working inside an object the
 * caller has already opened, since neither read nor write calls beginObject or endObject. read
 * accepts names in any order and keeps the last value of a repeated name. write emits every field
 * in FIELD_NAMES order, null ones included.
 */
package app.folders

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import java.time.Instant

internal object MessageAdapter {
  val FIELD_NAMES = listOf("id", "user_id", "user_name", "textContent", "avatar", "createdAt", "time_stamp")

  /**
   * Only id is required, and every other field stays null when its name is missing or its JSON
   * value is null.
   */
  fun read(reader: JsonReader,
           customScalarAdapters: CustomScalarAdapters
  ): CommentFields {
    var id: String? = null
    var user_id: Int? = null
    var user_name: String? = null
    var textContent: String? = null
    var avatar: CommentFields.Avatar? = null
    var createdAt: Instant? = null
    var time_stamp: Int? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> user_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> user_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> textContent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The nested avatar object is decoded by AvatarAdapter through obj(), and nullable() turns
        // a JSON null into a null avatar.
        4 -> avatar = AvatarAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> createdAt = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
        6 -> time_stamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A comment without an id throws NullPointerException here, after the whole object has been
    // consumed.
    return CommentFields(
        id!!,
        user_id,
        user_name,
        textContent,
        avatar,
        createdAt,
        time_stamp
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CommentFields) {

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("user_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.user_id)
    writer.name("user_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.user_name)
    writer.name("textContent")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.textContent)
    writer.name("avatar")
    AvatarAdapter.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.avatar)
    writer.name("createdAt")
    // createdAt goes through the same nullable InstantAdapter as in read, so a null Instant is
    // written as JSON null.
    InstantAdapter.nullable()
      .toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("time_stamp")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.time_stamp)
  }

}
