/*
 * Reads and writes ObjectStoreInfo as JSON inside an object the caller has opened, and neither
 * method calls beginObject or endObject itself. Seven fields are plain strings. token is a nested
 * object handled by TokenAdapter, wrapped with obj(). Because TokenAdapter works with untyped Any
 * values, the result needs a cast on read.
 */
package app.folders

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object ObjectStoreInfoAdapter {
  val FIELD_NAMES = listOf("activationId", "bucket", "credentialType", "hostname", "siteId", "token", "url", "workspaceType")

  /**
   * Names may come in any order, and a repeated name keeps its last value. The loop ends at the
   * first selectName result outside FIELD_NAMES.
   */
  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectStoreInfo {
    var activationId: String? = null
    var bucket: String? = null
    var credentialType: String? = null
    var hostname: String? = null
    var siteId: String? = null
    var token: ObjectStoreInfo.Token? = null
    var url: String? = null
    var workspaceType: String? = null

    loop@ while (true) {

      when (reader.selectName(FIELD_NAMES)) {
        0 -> activationId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> bucket = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> credentialType = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> hostname = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> siteId = StringAdapter.fromJson(reader, customScalarAdapters)
        // TokenAdapter returns Any, so the result is cast to ObjectStoreInfo.Token to fit the
        // typed local.
        5 -> token = TokenAdapter.obj(false).fromJson(reader, customScalarAdapters) as ObjectStoreInfo.Token
        6 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> workspaceType = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // All eight fields are required. If, for example, url never appeared, url!! throws
    // NullPointerException and no ObjectStoreInfo is built.
    return ObjectStoreInfo(activationId = activationId!!, bucket = bucket!!, credentialType = credentialType!!, hostname = hostname!!, siteId = siteId!!, token = token!!, url = url!!, workspaceType = workspaceType!!)


  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: ObjectStoreInfo) {

    writer.name("activationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.activationId)
    writer.name("bucket")
    StringAdapter.toJson(writer, customScalarAdapters, value.bucket)
    writer.name("credentialType")
    StringAdapter.toJson(writer, customScalarAdapters, value.credentialType)
    writer.name("hostname")
    StringAdapter.toJson(writer, customScalarAdapters, value.hostname)
    writer.name("siteId")
    StringAdapter.toJson(writer, customScalarAdapters, value.siteId)
    writer.name("token")
    // The obj() wrapper writes the token as its own nested JSON object.
    TokenAdapter.obj(false)
      .toJson(writer, customScalarAdapters, value.token)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("workspaceType")
    StringAdapter.toJson(writer, customScalarAdapters, value.workspaceType)
  }
}
