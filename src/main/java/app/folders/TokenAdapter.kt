/*
 * Converts ObjectStoreInfo.Token to and from a JSON object with expiration and value strings, and
 * ObjectStoreInfoAdapter uses it through obj() for the nested token. Because it is an untyped
 * Adapter, toJson throws ClassCastException for any value that is not a Token.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TokenAdapter: Adapter<Any> {

  val FIELD_NAMES = listOf("expiration", "value")

  override fun toJson(writer: JsonWriter,
                      customScalarAdapters: CustomScalarAdapters, value: Any
  ) {
    val value = value as ObjectStoreInfo.Token
    writer.name("expiration")
    StringAdapter.toJson(writer, customScalarAdapters, value.expiration)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var expiration: String? = null
    var value: String? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> expiration = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both strings are required, so a token lacking either name throws NullPointerException here.
    return ObjectStoreInfo
      .Token(
        expiration = expiration!!,
        value = value!!
      )
  }
}
