package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.RefreshTdpTokenMutation
import conditions.TypeConditions
import app.folders.AuthorizationError
import app.folders.AuthorizationErrorAdapter
import app.folders.GenericError
import app.folders.GenericErrorAdapter
import app.folders.ObjectStoreInfo
import app.folders.ObjectStoreInfoAdapter
import app.keyevent.MiscUtils

/**
 * Adapter used for reading/writing an [RefreshTdpTokenMutation.RefreshTdpToken]
 */
object NotificationInfoAdapter : Adapter<RefreshTdpTokenMutation.RefreshTdpToken> {

    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The first pass captures only __typename. Each matching fragment adapter then rereads the
     * whole object.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RefreshTdpTokenMutation.RefreshTdpToken {
        var typenameVal: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        var objectStoreInfo: ObjectStoreInfo? = null
        var authorizationError: AuthorizationError? = null
        var genericError: GenericError? = null
        // The fragment fields are read again from the start of the object
        reader.rewind()
        reader.rewind()
        // The type conditions below are tested against this typename, read after the rewind, not
        // against typenameVal.
        val typename = MiscUtils.readTypename(reader)
        // These checks are independent, not else-if. Any number of fragments can be filled,
        // including none, and unmatched ones stay null.
        if (TypeConditions.matches(
                TypeConditions.typeCondition("ObjectStoreInfo"),
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext
            )
        ) {
            // Each matching branch rewinds first, because an earlier fragment adapter may have
            // moved the reader past the fields it read.
            reader.rewind()
            objectStoreInfo = ObjectStoreInfoAdapter.fromJson(reader, customScalarAdapters)
        }
        if (TypeConditions.matches(
                TypeConditions.typeCondition("UserNotAuthorizedError"),
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext
            )
        ) {
            reader.rewind()
            authorizationError = AuthorizationErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        if (TypeConditions.matches(
                TypeConditions.typeCondition("GenericError"),
                customScalarAdapters.adapterContext.variables(),
                typename,
                customScalarAdapters.adapterContext
            )
        ) {
            reader.rewind()
            genericError = GenericErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        // typenameVal comes from the first pass. A missing __typename throws NullPointerException
        // here, only after the fragments were read.
        return RefreshTdpTokenMutation.RefreshTdpToken(
            typename = typenameVal!!,
            fragments = RefreshTdpTokenMutation.RefreshTdpToken.RefreshTdpTokenFragments(
                objectStoreInfo = objectStoreInfo,
                authorizationError = authorizationError,
                genericError = genericError
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RefreshTdpTokenMutation.RefreshTdpToken
    ) {
        // Fragments are written after __typename into the same object. Null fragments are skipped
        // and add no keys.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val fragments = value.fragments
        val objectStoreInfo = fragments.objectStoreInfo
        if (objectStoreInfo != null) {
            ObjectStoreInfoAdapter.toJson(writer, customScalarAdapters, objectStoreInfo)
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

    /**
     * Adapter for the fragments holder alone. Reading is not supported and fromJson always throws.
     */
    object NotificationFragmentsAdapter :
            Adapter<RefreshTdpTokenMutation.RefreshTdpToken.RefreshTdpTokenFragments> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): RefreshTdpTokenMutation.RefreshTdpToken.RefreshTdpTokenFragments {
            throw UnsupportedOperationException("This adapter can only be used for writing")
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RefreshTdpTokenMutation.RefreshTdpToken.RefreshTdpTokenFragments
        ) {
        }
    }
}
