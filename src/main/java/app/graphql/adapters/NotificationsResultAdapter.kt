/*
 * Reads and writes the notifications list result, a union chosen by __typename: a payload type or
 * one of many error types. Reading takes __typename first. Then, for each fragment whose type set
 * contains that name, it rewinds the reader and lets the fragment adapter parse the whole object
 * again. Writing emits __typename and then the fields of whichever fragment is non-null. The
 * reader must support rewind, as a buffered one does.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.PaginatedNotificationsListQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object NotificationsResultAdapter : Adapter<PaginatedNotificationsListQuery.NotificationsList> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedNotificationsListQuery.NotificationsList {
    // Only __typename is selected in this pass; every other key is skipped, because the fragment
    // adapters read those fields after the rewind.
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename the object cannot be assigned to a fragment, so it is rejected instead of
    // being returned with both fragments null.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    val tmp__typename = __typename
    // Each matching fragment reads the object again from the start
    var asGetNotificationsPayload: PaginatedNotificationsListQuery.AsGetNotificationsPayload? = null
    // evaluate tests whether the typename is in the listed set; for "GetNotificationsPayload" it
    // is true, so asGetNotificationsPayload is filled.
    if (possibleTypes("GetNotificationsPayload").evaluate(customScalarAdapters.adapterContext.variables(), tmp__typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      asGetNotificationsPayload = NotificationsResponseAdapter.read(reader, customScalarAdapters)
    }

    var asError: PaginatedNotificationsListQuery.AsError? = null
    // The error names and the payload name form disjoint sets, so at most one fragment is set. A
    // typename in neither set leaves both fragments null but is still returned.
    if (
      possibleTypes(
          "AccountCreatedButNoTermsAccepted", "AccountIsExternallyMasteredError", "AcknowledgedSessionSyncTokenError",
          "AggTokenRefreshError", "AppleAuthError", "CardError", "ClipUpdateError", "ConsentRequiredError",
          "EntityNotFoundError", "GenericError", "GoogleTokenAuthError", "InputValidationError",
          "MaximumRecordsExceededError", "MultiShardAccessNotSupportedError", "RateLimitReachedError",
          "RecoveryAlreadyInProgressError", "StripeCardError", "TagsPasswordProtectedVideoError",
          "UnauthorizedToAccessLinearError", "UnsupportedRecordingVersionError", "UserAlreadyExistsError",
          "UserAlreadyLoggedInError", "UserNotAuthorizedError", "UserNotFoundError", "UserNotLoggedInError",
          "VideoAlreadyMarkedCompleteError", "VideoNotFoundError", "WeaveCreatorDisabledStitching",
          "WeavePasswordProtectedVideoError", "WorkspaceNotFoundError",
      ).evaluate(
        customScalarAdapters.adapterContext.variables(),
        tmp__typename,
        customScalarAdapters.adapterContext, null,
      )
    ) {
      // A rewind is needed here whether or not the first branch ran, because the __typename loop
      // has already consumed the object.
      reader.rewind()
      asError = NotificationMessageAdapter.read(reader, customScalarAdapters)
    }

    return PaginatedNotificationsListQuery.NotificationsList(
      __typename = __typename,
      asGetNotificationsPayload = asGetNotificationsPayload,
      asError = asError,
    )
  }

  /**
   * No key is written before the fragments, so whatever they emit lands in the same object as
   * __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedNotificationsListQuery.NotificationsList) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    val asGetNotificationsPayload = value.asGetNotificationsPayload
    if (asGetNotificationsPayload != null) {
      NotificationsResponseAdapter.write(writer, customScalarAdapters, asGetNotificationsPayload)
    }

    val asError = value.asError
    if (asError != null) {
      NotificationMessageAdapter.write(writer, customScalarAdapters, asError)
    }
  }
}
