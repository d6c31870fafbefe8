package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SetTotalPartsMutation.AsGenericError
import com.rennonix.android.SetTotalPartsMutation.AsInputValidationError
import com.rennonix.android.SetTotalPartsMutation.AsSetTotalPartsPayload
import com.rennonix.android.SetTotalPartsMutation.AsUserNotAuthorizedError
import com.rennonix.android.SetTotalPartsMutation.SetTotalPartsResult
import conditions.TypeConditions
import json.JsonReader
import json.JsonWriter

object SetTotalPartsPayloadAdapter : Adapter<SetTotalPartsResult> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetTotalPartsResult {
    var typename: String? = null

    // There is one slot per possible result type. Each stays null unless its condition matches
    // __typename.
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
    // Every branch depends on __typename, so a missing one aborts parsing with
    // IllegalStateException.
    val __typename = typename ?: throw IllegalStateException("__typename was not found")

    val SETTOTALPARTSPAYLOAD_TYPENAMES = TypeConditions.possibleTypesOf("SetTotalPartsPayload")
    val condition0 = TypeConditions.evaluate(SETTOTALPARTSPAYLOAD_TYPENAMES, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)
    // The conditions are checked one by one, not as else-if. A typename that matches several of
    // them fills several slots.
    if (condition0) {
      // Each branch rewinds first, because the name loop or the previous branch left the reader
      // past the object's fields.
      reader.rewind()
      asSetTotalPartsPayload = SuccessResultAdapter3.fromJson(reader, customScalarAdapters)
    }

    val USERNOTAUTHORIZEDERROR_TYPENAMES = TypeConditions.possibleTypesOf("UserNotAuthorizedError")
    val condition1 = TypeConditions.evaluate(USERNOTAUTHORIZEDERROR_TYPENAMES, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)
    if (condition1) {
      reader.rewind()
      asUserNotAuthorizedError = ErrorAdapter2.fromJson(reader, customScalarAdapters)
    }

    val INPUTVALIDATIONERROR_TYPENAMES = TypeConditions.possibleTypesOf("InputValidationError")
    val condition2 = TypeConditions.evaluate(INPUTVALIDATIONERROR_TYPENAMES, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)
    if (condition2) {
      reader.rewind()
      asInputValidationError = ErrorMessageAdapter3.fromJson(reader, customScalarAdapters)
    }

    // If none of the four conditions match, the result carries only the typename and all four
    // slots are null.
    val GENERICERROR_TYPENAMES = TypeConditions.possibleTypesOf("GenericError")
    val condition3 = TypeConditions.evaluate(GENERICERROR_TYPENAMES, customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)
    if (condition3) {
      reader.rewind()
      asGenericError = MessageAdapter.fromJson(reader, customScalarAdapters)
    }

    return SetTotalPartsResult(
      typename = __typename,
      asSetTotalPartsPayload = asSetTotalPartsPayload,
      asUserNotAuthorizedError = asUserNotAuthorizedError,
      asInputValidationError = asInputValidationError,
      asGenericError = asGenericError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetTotalPartsResult) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Branches are written in the order they are read, each only when its slot is set.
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
