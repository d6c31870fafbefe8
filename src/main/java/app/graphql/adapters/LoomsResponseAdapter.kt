/*
 * Parses the polymorphic videos result of the looms query into GetLoomsQuery.Videos1, which holds
 * the __typename and one optional slot per possible result type. fromJson first reads only
 * __typename. Then, for each type condition that matches, it rewinds the reader and hands the
 * whole object to that type's adapter. toJson writes __typename and then the fields of each
 * non-null slot into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetLoomsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

object LoomsResponseAdapter: Adapter<GetLoomsQuery.Videos1> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.Videos1 {
    var __typename: String? = null
    var result_asGetLoomsPayload: GetLoomsQuery.AsGetLoomsPayload? = null
    var result_asUserNotAuthorizedError: GetLoomsQuery.AsUserNotAuthorizedError? = null
    var result_asInputValidationError: GetLoomsQuery.AsInputValidationError? = null
    var result_asGenericError: GetLoomsQuery.AsGenericError? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // Without __typename no branch can be chosen, so parsing stops here with an
    // IllegalStateException.
    check(__typename != null) {
        "__typename was not found"
    }
    // Each condition tests the name on its own; with __typename "GenericError", only the last
    // branch runs and the other three slots stay null.
    if (possibleTypes("GetLoomsPayload").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding returns the cursor to the start of the object, because the loop above has
      // already consumed fields, and the branch adapter must start from the first one.
      reader.rewind()
      result_asGetLoomsPayload = VideosAdapter.readData(reader, customScalarAdapters)
    }
    if (possibleTypes("UserNotAuthorizedError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      result_asUserNotAuthorizedError = ErrorMessageAdapter.read(reader, customScalarAdapters)
    }
    if (possibleTypes("InputValidationError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      result_asInputValidationError = ErrorResultAdapter.readData(reader, customScalarAdapters)
    }
    if (possibleTypes("GenericError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      result_asGenericError = MessageErrorAdapter2.fromJson(reader, customScalarAdapters)
    }
    return GetLoomsQuery.Videos1(__typename, result_asGetLoomsPayload, result_asUserNotAuthorizedError, result_asInputValidationError, result_asGenericError)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetLoomsQuery.Videos1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No object is opened here; each branch writer adds its fields after __typename to the object
    // the caller has open.
    value.asGetLoomsPayload?.let { VideosAdapter.writeData(writer, customScalarAdapters, it) }
    value.asUserNotAuthorizedError?.let { ErrorMessageAdapter.write(writer, customScalarAdapters, it) }
    value.asInputValidationError?.let { ErrorResultAdapter.writeData(writer, customScalarAdapters, it) }
    value.asGenericError?.let { MessageErrorAdapter2.toJson(writer, customScalarAdapters, it) }
  }
}
