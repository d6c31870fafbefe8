package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetLoomsQuery
import j8.JsonReader
import j8.JsonWriter
import a7.TypeConditions

/**
 * Reads one item of a union field: first __typename, then every variant whose type condition
 * matches that name. Variants that do not match stay null, so an unknown type yields an item
 * holding only __typename.
 */
object LoomsResponseAdapter: Adapter<GetLoomsQuery.VideosItem> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.VideosItem {
    var __typename: String? = null
    var result_asGetLoomsPayload: GetLoomsQuery.AsGetLoomsPayload? = null
    var result_asUserNotAuthorizedError: GetLoomsQuery.AsUserNotAuthorizedError? = null
    var result_asInputValidationError: GetLoomsQuery.AsInputValidationError? = null
    var result_asGenericError: GetLoomsQuery.AsGenericError? = null

    // Only __typename is selected, and the loop ends on any result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // The variant checks below all key on __typename, so a payload without it fails here with
    // IllegalStateException.
    check(__typename != null) {
        "__typename was not found"
    }
    // These are independent ifs, not else-ifs, so if two conditions both match, both variants are
    // filled.
    if (TypeConditions.matches(TypeConditions.typeRef("GetLoomsPayload"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)) {
      reader.skipValue()
      result_asGetLoomsPayload = VideosAdapter.readData(reader, customScalarAdapters)
    }
    if (TypeConditions.matches(TypeConditions.typeRef("UserNotAuthorizedError"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)) {
      reader.skipValue()
      result_asUserNotAuthorizedError = ErrorMessageAdapter.read(reader, customScalarAdapters)
    }
    if (TypeConditions.matches(TypeConditions.typeRef("InputValidationError"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)) {
      reader.skipValue()
      result_asInputValidationError = ErrorResultAdapter.readData(reader, customScalarAdapters)
    }
    if (TypeConditions.matches(TypeConditions.typeRef("GenericError"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext)) {
      reader.skipValue()
      result_asGenericError = MessageErrorAdapter2.read(reader, customScalarAdapters)
    }
    return GetLoomsQuery.VideosItem(__typename, result_asGetLoomsPayload, result_asUserNotAuthorizedError, result_asInputValidationError, result_asGenericError)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetLoomsQuery.VideosItem
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Variants have no key of their own; their fields are written into the same object after
    // __typename, and null variants write nothing.
    value.asGetLoomsPayload?.let { VideosAdapter.writeData(writer, customScalarAdapters, it) }
    value.asUserNotAuthorizedError?.let { ErrorMessageAdapter.write(writer, customScalarAdapters, it) }
    value.asInputValidationError?.let { ErrorResultAdapter.writeData(writer, customScalarAdapters, it) }
    value.asGenericError?.let { MessageErrorAdapter2.write(writer, customScalarAdapters, it) }
  }
}
