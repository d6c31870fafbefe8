/*
 * Decodes the current-user result of the watch-later query, which may be a CurrentUserGlobal, a
 * UserNotAuthorizedError or a GenericError. fromJson reads __typename first. For each type that
 * matches, it rewinds the reader and passes the whole object to WatchLaterResultAdapter,
 * MessageErrorAdapter or MessageResultAdapter2. toJson writes __typename and lets the present
 * branch add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery.AsCurrentUserGlobal
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery.AsGenericError
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery.AsUserNotAuthorizedError
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery.CurrentUser
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object MutationResultAdapter : Adapter<CurrentUser> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser {
        val adapterContext = customScalarAdapters.adapterContext
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no branch can be chosen, so decoding stops with
        // IllegalStateException.
        val existingTypeName = typename ?: throw IllegalStateException("__typename was not found")
        // The three type names are distinct, so fromJson sets at most one of these; a typename
        // such as "OtherType" leaves all three null.
        var asCurrentUserGlobal: AsCurrentUserGlobal? = null
        var asUserNotAuthorizedError: AsUserNotAuthorizedError? = null
        var asGenericError: AsGenericError? = null

        if (possibleTypes("CurrentUserGlobal").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            // Rewinding is needed because the first pass already moved past __typename; the branch
            // adapter must read from the object's start.
            reader.rewind()
            asCurrentUserGlobal = WatchLaterResultAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("UserNotAuthorizedError").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            reader.rewind()
            asUserNotAuthorizedError = MessageErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("GenericError").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            reader.rewind()
            asGenericError = MessageResultAdapter2.fromJson(reader, customScalarAdapters)
        }

        // __typename is always kept, even when no branch matched.
        return CurrentUser(
            __typename = existingTypeName,
            asCurrentUserGlobal = asCurrentUserGlobal,
            asUserNotAuthorizedError = asUserNotAuthorizedError,
            asGenericError = asGenericError
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Null branches write nothing, so a value with all three branches null serialises as just
        // __typename.
        value.asCurrentUserGlobal?.let { watchLater ->
            WatchLaterResultAdapter.toJson(writer, customScalarAdapters, watchLater)
        }
        value.asUserNotAuthorizedError?.let { authorizedError ->
            MessageErrorAdapter.toJson(writer, customScalarAdapters, authorizedError)
        }

        value.asGenericError?.let {
            MessageResultAdapter2.toJson(writer, customScalarAdapters, it)
        }
    }
}
