/*
 * Maps the delete-account mutation's top-level data to and from JSON. Its single nullable field is
 * delegated to DeleteAccountResultAdapter inside a buffered object. Reading stops at the first
 * name outside RESPONSE_FIELDS, and a field that is absent or null becomes null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.DeleteAccountMutation

object DeleteAccountResponseAdapter : Adapter<DeleteAccountMutation.Data> {
    /**
     * selectName returns the position of a name in this list, so index 0 below stands for
     * deleteAccount.
     */
    val RESPONSE_FIELDS: List<String> = listOf(
        "deleteAccount",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteAccountMutation.Data) {
        writer.name("deleteAccount")
        DeleteAccountResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.deleteAccount)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAccountMutation.Data {
        var deleteAccount: DeleteAccountMutation.DeleteAccount? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // Buffering with obj(true) lets the nested adapter rewind within the deleteAccount
                // object while reading it.
                0 -> deleteAccount = DeleteAccountResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DeleteAccountMutation.Data(
            deleteAccount = deleteAccount
        )
    }
}
