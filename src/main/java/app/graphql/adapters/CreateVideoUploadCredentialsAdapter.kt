/*
 * Converts the upload-credentials mutation's response data to and from its Kotlin data class,
 * which holds one nullable field. Reading walks the object's keys and hands the nested object to
 * CredentialsAdapter2. Writing emits the same key and lets CredentialsAdapter2 write the inner
 * fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateUploadCredentialsMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateVideoUploadCredentialsAdapter : Adapter<CreateUploadCredentialsMutation.CreateUploadCredentialsData> {
  val RESPONSE_NAMES = listOf("createVideoUploadCredentials")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadCredentialsMutation.CreateUploadCredentialsData {
    var createVideoUploadCredentials: CreateUploadCredentialsMutation.CreateVideoUploadCredentials? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested JSON object around CredentialsAdapter2, and nullable()
        // turns a JSON null into a null field without calling the inner adapter.
        0 -> createVideoUploadCredentials = CredentialsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key never appears, the field stays null instead of failing.
    return CreateUploadCredentialsMutation.CreateUploadCredentialsData(
      createVideoUploadCredentials = createVideoUploadCredentials,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUploadCredentialsMutation.CreateUploadCredentialsData) {
    writer.name("createVideoUploadCredentials")
    CredentialsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.createVideoUploadCredentials)
  }
}
