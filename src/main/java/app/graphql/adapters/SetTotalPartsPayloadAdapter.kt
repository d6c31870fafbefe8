/*
 * Reads the Result union of SetTotalPartsMutation. A first pass over the object keeps only
 * __typename, and then four checks, one per type name, decide which member to fill. Each match
 * rewinds the reader to the start of the object and hands it to that member's adapter
 * (SuccessResultAdapter3, ErrorAdapter2, ErrorMessageAdapter3 or MessageAdapter), so that adapter
 * sees every field. Writing emits __typename and then the fields of whichever members are
 * non-null, in the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SetTotalPartsMutation.AsGenericError
import com.rennonix.android.SetTotalPartsMutation.AsInputValidationError
import com.rennonix.android.SetTotalPartsMutation.AsSetTotalPartsPayload
import com.rennonix.android.SetTotalPartsMutation.AsUserNotAuthorizedError
import com.rennonix.android.SetTotalPartsMutation.Result
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SetTotalPartsPayloadAdapter : Adapter<Result> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Result {
    var typename: String? = null

    // All four members start null; since each type set below holds one distinct name, at most one
    // of them gets filled.
    var asSetTotalPartsPayload: AsSetTotalPartsPayload? = null
    var asUserNotAuthorizedError: AsUserNotAuthorizedError? = null
    var asInputValidationError: AsInputValidationError? = null
    var asGenericError: AsGenericError? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is mandatory because every branch below keys off it; without it this throws
    // IllegalStateException.
    val __typename = typename ?: throw IllegalStateException("__typename was not found")

    val SETTOTALPARTSPAYLOAD_TYPENAMES = possibleTypes("SetTotalPartsPayload")
    val condition0 = SETTOTALPARTSPAYLOAD_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition0) {
      // A rewind is needed before each delegate because the typename loop has already advanced
      // past keys.
      reader.rewind()
      asSetTotalPartsPayload = SuccessResultAdapter3.fromJson(reader, customScalarAdapters)
    }

    val USERNOTAUTHORIZEDERROR_TYPENAMES = possibleTypes("UserNotAuthorizedError")
    val condition1 = USERNOTAUTHORIZEDERROR_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition1) {
      reader.rewind()
      asUserNotAuthorizedError = ErrorAdapter2.fromJson(reader, customScalarAdapters)
    }

    // For example, a __typename of InputValidationError makes only this condition true, so
    // ErrorMessageAdapter3 reads asInputValidationError and the other three members stay null.
    val INPUTVALIDATIONERROR_TYPENAMES = possibleTypes("InputValidationError")
    val condition2 = INPUTVALIDATIONERROR_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition2) {
      reader.rewind()
      asInputValidationError = ErrorMessageAdapter3.fromJson(reader, customScalarAdapters)
    }

    val GENERICERROR_TYPENAMES = possibleTypes("GenericError")
    val condition3 = GENERICERROR_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition3) {
      reader.rewind()
      asGenericError = MessageAdapter.fromJson(reader, customScalarAdapters)
    }

    // A typename outside these four fails every check and yields a Result holding only __typename.
    return Result(
      __typename = __typename,
      asSetTotalPartsPayload = asSetTotalPartsPayload,
      asUserNotAuthorizedError = asUserNotAuthorizedError,
      asInputValidationError = asInputValidationError,
      asGenericError = asGenericError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Result) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Each non-null member writes its fields into the same object after __typename; when one
    // member is set, exactly that block is written.
    if (value.asSetTotalPartsPayload != null) {
      SuccessResultAdapter3.toJson(writer, customScalarAdapters, value.asSetTotalPartsPayload)
    }
    if (value.asUserNotAuthorizedError != null) {
      ErrorAdapter2.toJson(writer, customScalarAdapters, value.asUserNotAuthorizedError)
    }
    if (value.asInputValidationError != null) {
      ErrorMessageAdapter3.toJson(writer, customScalarAdapters, value.asInputValidationError)
    }
    if (value.asGenericError != null) {
      MessageAdapter.toJson(writer, customScalarAdapters, value.asGenericError)
    }
  }
}
