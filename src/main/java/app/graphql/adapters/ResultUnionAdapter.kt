/*
 * Reads and writes the watch-later mutation's result, a union whose concrete type is named by
 * __typename. fromJson first scans the object for __typename. For each of three possible types
 * whose name matches, it rewinds the reader and lets that type's adapter reparse the whole object
 * into its own slot. toJson writes __typename and then the fields of every non-null slot into the
 * same JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.AddVideoToWatchLaterMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

public object ResultUnionAdapter : Adapter<AddVideoToWatchLaterMutation.AddVideoToWatchLaterList> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddVideoToWatchLaterMutation.AddVideoToWatchLaterList {
    // adapterContext supplies the variables that evaluate uses when testing each type condition
    // below.
    val adapterContext = customScalarAdapters.adapterContext
    var __typename_ : String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when the object held no __typename, because without it none of
    // the branches below could be chosen.
    check(__typename_ != null) {
      "__typename was not found"
    }

    // Every fragment whose type condition matches __typename is read from the same object.
    var _addVideoToWatchLaterListPayload: AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload? = null
    // Each condition names one type, so at most one branch matches. For a __typename of
    // GenericError only the last branch runs and the other two slots stay null; an unlisted
    // typename leaves all three null but is still kept in typename.
    if (possibleTypes("AddVideoToWatchLaterListPayload").evaluate(adapterContext.variables(), __typename_, adapterContext, null)) {
      // rewind returns to the start of the object so the fragment adapter sees every field again,
      // including those passed over while looking for __typename. This needs a reader that
      // supports rewinding, such as the buffered one that obj(true) provides.
      reader.rewind()
      _addVideoToWatchLaterListPayload = NullableSuccessAdapter.read(reader, customScalarAdapters)
    }
    var _userNotAuthorizedError: AddVideoToWatchLaterMutation.AsUserNotAuthorizedError? = null
    if (possibleTypes("UserNotAuthorizedError").evaluate(adapterContext.variables(), __typename_, adapterContext, null)) {
      reader.rewind()
      _userNotAuthorizedError = MessageResponseAdapter.read(reader, customScalarAdapters)
    }
    var _genericError: AddVideoToWatchLaterMutation.AsGenericError? = null
    if (possibleTypes("GenericError").evaluate(adapterContext.variables(), __typename_, adapterContext, null)) {
      reader.rewind()
      _genericError = SimpleMessageAdapter.read(reader, customScalarAdapters)
    }

    return AddVideoToWatchLaterMutation.AddVideoToWatchLaterList(
      typename = __typename_,
      addVideoToWatchLaterListPayload = _addVideoToWatchLaterListPayload,
      userNotAuthorizedError = _userNotAuthorizedError,
      genericError = _genericError
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AddVideoToWatchLaterList
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // Only the slot that was filled on reading is written, so a value read from JSON writes back
    // __typename plus the fields of its one matching type.
    if (value.addVideoToWatchLaterListPayload != null) {
      NullableSuccessAdapter.write(writer, customScalarAdapters, value.addVideoToWatchLaterListPayload)
    }
    if (value.userNotAuthorizedError != null) {
      MessageResponseAdapter.write(writer, customScalarAdapters, value.userNotAuthorizedError)
    }
    if (value.genericError != null) {
      SimpleMessageAdapter.write(writer, customScalarAdapters, value.genericError)
    }
  }
}
