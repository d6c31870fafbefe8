/*
 * Converts the refresh-token mutation result between JSON and its Kotlin class; the result may be
 * object-store info, an authorization error or a generic error. fromJson first collects
 * __typename. It then rewinds and, for each fragment whose type condition matches the typename,
 * reads the whole object again with that fragment's adapter, leaving the other fragments null.
 * toJson writes __typename and then the fields of every non-null fragment into the same JSON
 * object. The reader passed to fromJson must support rewinding to the start of the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.RefreshTdpRecordingTokenMutation
import app.folders.AuthorizationError
import app.folders.AuthorizationErrorAdapter
import app.folders.GenericError
import app.folders.GenericErrorAdapter
import app.folders.ObjectStoreInfo
import app.folders.ObjectStoreInfoAdapter
import com.apollographql.apollo3.api.json.readTypename
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

/**
 * Adapter used for reading/writing an [RefreshTdpRecordingTokenMutation.RefreshTdpToken]
 */
object NotificationInfoAdapter : Adapter<RefreshTdpRecordingTokenMutation.RefreshTdpToken> {

    /**
     * Only __typename is read by name here; all other fields belong to the fragments and are read
     * by their own adapters.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RefreshTdpRecordingTokenMutation.RefreshTdpToken {
        var typenameVal: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment stays null unless the typename matches its type condition.
        var objectStoreInfo: ObjectStoreInfo? = null
        var authorizationError: AuthorizationError? = null
        var genericError: GenericError? = null
        // The fragment fields are read again from the start of the object
        reader.rewind()
        reader.rewind()
        // This typename, read after rewinding, is the value the three type checks below test.
        val typename = reader.readTypename()
        // evaluate returns true when the typename is one of the listed possible types, with the
        // operation's variables available to the condition. For a typename of GenericError only
        // the third check passes, so objectStoreInfo and authorizationError remain null.
        if (possibleTypes("ObjectStoreInfo").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext, null)
        ) {
            // Each fragment read starts from the beginning of the object, because an earlier read
            // may have left the reader past its fields.
            reader.rewind()
            objectStoreInfo = ObjectStoreInfoAdapter.read(reader, customScalarAdapters)
        }
        if (possibleTypes("UserNotAuthorizedError").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            authorizationError = AuthorizationErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("GenericError").evaluate(
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext, null)
        ) {
            reader.rewind()
            genericError = GenericErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        // __typename comes from the first pass and is required; the !! throws if the response
        // lacked it.
        return RefreshTdpRecordingTokenMutation.RefreshTdpToken(
            __typename = typenameVal!!,
            fragments = RefreshTdpRecordingTokenMutation.RefreshTdpToken.Fragments(
                objectStoreInfo = objectStoreInfo,
                authorizationError = authorizationError,
                genericError = genericError
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshTdpRecordingTokenMutation.RefreshTdpToken
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Only fragments that were read, and so are non-null, add fields. The object-store
        // fragment is written through write rather than toJson.
        val fragments = value.fragments
        val objectStoreInfo = fragments.objectStoreInfo
        if (objectStoreInfo != null) {
            ObjectStoreInfoAdapter.write(writer, customScalarAdapters, objectStoreInfo)
        }
        val authorizationError = fragments.authorizationError
        if (authorizationError != null) {
            AuthorizationErrorAdapter.toJson(writer, customScalarAdapters, authorizationError)
        }
        val genericError = fragments.genericError
        if (genericError != null) {
            GenericErrorAdapter.toJson(writer, customScalarAdapters, genericError)
        }
    }

    object NotificationFragmentsAdapter :
            Adapter<RefreshTdpRecordingTokenMutation.RefreshTdpToken.Fragments> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): RefreshTdpRecordingTokenMutation.RefreshTdpToken.Fragments {
            throw UnsupportedOperationException("This adapter can only be used for writing")
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RefreshTdpRecordingTokenMutation.RefreshTdpToken.Fragments
        ) {
        }
    }
}
