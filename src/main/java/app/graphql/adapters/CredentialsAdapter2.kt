/*
 * Reads and writes the three string fields of the upload credentials object for
 * CreateVideoUploadCredentialsAdapter, which wraps it in obj() and nullable(). All three fields
 * are required: reading fails if any key is absent, and writing emits all three in a fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.CreateUploadCredentialsMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CredentialsAdapter2 : Adapter<CreateUploadCredentialsMutation.CreateVideoUploadCredentials> {
  /**
   * The index of a name in this list is the value selectName returns, so it must stay aligned with
   * the branches of the when below.
   */
  val RESPONSE_NAMES = listOf("AccessKeyId", "SecretAccessKey", "SessionToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadCredentialsMutation.CreateVideoUploadCredentials {
    var AccessKeyId: String? = null
    var SecretAccessKey: String? = null
    var SessionToken: String? = null

    // Keys may arrive in any order, and the loop ends once selectName returns a value outside
    // 0..2.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> AccessKeyId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> SecretAccessKey = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> SessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing key leaves its variable null, so the !! here throws NullPointerException; a JSON
    // null value already fails earlier inside StringAdapter, which is not nullable.
    return CreateUploadCredentialsMutation.CreateVideoUploadCredentials(
      accessKeyId = AccessKeyId!!,
      secretAccessKey = SecretAccessKey!!,
      sessionToken = SessionToken!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUploadCredentialsMutation.CreateVideoUploadCredentials) {
    writer.name("AccessKeyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.accessKeyId)

    writer.name("SecretAccessKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.secretAccessKey)

    writer.name("SessionToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
  }
}
