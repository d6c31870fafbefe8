/*
 * Converts a current-user result that can be either a CurrentUserGlobal or one of thirty error
 * types between JSON and CurrentUser. fromJson first scans the object for __typename only. It then
 * tests that name against each set of possible types; on a match it rewinds the reader to the
 * start of the object and hands the whole object to NotificationResultAdapter or
 * MessageNotificationAdapter. toJson writes __typename and then lets whichever branch is present
 * write its own fields into the same object. Each branch depends on reader.rewind() returning to
 * the object's first field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery.AsCurrentUserGlobal
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery.AsError
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery.CurrentUser
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object ErrorUnionAdapter : Adapter<CurrentUser> {
    /**
     * Only __typename is read in the first pass, and its index 0 selects the single when branch
     * below.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser {
        val adapterContext = customScalarAdapters.adapterContext
        var typename: String? = null
        while (true) {
            // selectName returns 0 for __typename; any other result, including the end of the
            // object, ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without __typename fails here with IllegalStateException, because no branch
        // can be chosen without the name.
        val existingTypeName = typename ?: throw IllegalStateException("__typename was not found")
        // These stay null unless their type check matches. The two type sets share no name, so at
        // most one is filled, and a typename in neither set, say "SomeOtherType", leaves both
        // null.
        var asCurrentUserGlobal: AsCurrentUserGlobal? = null
        var asError: AsError? = null

        // evaluate is true only when the typename equals "CurrentUserGlobal"; the variables and
        // adapter context are passed to the shared boolean-expression evaluator.
        if (possibleTypes("CurrentUserGlobal").evaluate(adapterContext.variables(), existingTypeName, adapterContext, null)) {
            // The first pass already moved past __typename, so the reader goes back to the
            // object's start before the branch adapter reads all of its fields.
            reader.rewind()
            asCurrentUserGlobal = NotificationResultAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes(
                    "AccountCreatedButNoTermsAccepted",
                    "AccountIsExternallyMasteredError",
                    "AcknowledgedSessionSyncTokenError",
                    "AggTokenRefreshError",
                    "AppleAuthError",
                    "CardError",
                    "ClipUpdateError",
                    "ConsentRequiredError",
                    "EntityNotFoundError",
                    "GenericError",
                    "GoogleTokenAuthError",
                    "InputValidationError",
                    "MaximumRecordsExceededError",
                    "MultiShardAccessNotSupportedError",
                    "RateLimitReachedError",
                    "RecoveryAlreadyInProgressError",
                    "StripeCardError",
                    "TagsPasswordProtectedVideoError",
                    "UnauthorizedToAccessLinearError",
                    "UnsupportedRecordingVersionError",
                    "UserAlreadyExistsError",
                    "UserAlreadyLoggedInError",
                    "UserNotAuthorizedError",
                    "UserNotFoundError",
                    "UserNotLoggedInError",
                    "VideoAlreadyMarkedCompleteError",
                    "VideoNotFoundError",
                    "WeaveCreatorDisabledStitching",
                    "WeavePasswordProtectedVideoError",
                    "WorkspaceNotFoundError"
                ).evaluate(
                adapterContext.variables(),
                existingTypeName,
                adapterContext, null)
        ) {
            // Rewind again so the error adapter also starts from the object's first field and not
            // from where the previous read stopped.
            reader.rewind()
            asError = MessageNotificationAdapter.fromJson(reader, customScalarAdapters)
        }

        // __typename is kept even when no branch matched, so callers can still see which type
        // arrived.
        return CurrentUser(
            __typename = existingTypeName,
            asCurrentUserGlobal = asCurrentUserGlobal,
            asError = asError
        )
    }

    /**
     * Writes into an object the caller has already opened; the present branch's fields follow
     * __typename in that same JSON object instead of a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUser) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.asCurrentUserGlobal?.let { currentUser ->
            NotificationResultAdapter.toJson(writer, customScalarAdapters, currentUser)
        }
        value.asError?.let { asError ->
            MessageNotificationAdapter.toJson(writer, customScalarAdapters, asError)
        }
    }
}
