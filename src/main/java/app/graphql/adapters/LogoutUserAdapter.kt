/*
 * Reads and writes LogoutMutation.LogoutData, whose only field, logoutUser, is a nullable boolean.
 */
package app.graphql.adapters

import com.rennonix.android.LogoutMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter

object LogoutUserAdapter : Adapter<LogoutMutation.LogoutData> {
    val RESPONSE_NAMES = listOf("logoutUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogoutMutation.LogoutData {
        var logoutUser: Boolean? = null

        // The loop runs until selectName signals the end of the listed fields; a repeated
        // logoutUser key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logoutUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key leaves logoutUser null, and that null is passed through unchanged.
        return LogoutMutation.LogoutData(logoutUser = logoutUser)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogoutMutation.LogoutData) {
        writer.name("logoutUser")
        // Writes JSON null when logoutUser is null, so the key is always present in the output.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.logoutUser)
    }
}
