package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.AddVideoToWatchLaterMutation
import j8.e_2
import j8.f_2

/**
 * Reads a union by __typename and fills each fragment field whose type matches. Zero, one or
 * several fragments may end up non-null.
 */
public object ResultUnionAdapter : Adapter<AddVideoToWatchLaterMutation.AddVideoToWatchLaterList> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): AddVideoToWatchLaterMutation.AddVideoToWatchLaterList {
    // This context is passed to each type-condition check below.
    val adapterContext = customScalarAdapters.a
    var __typename_ : String? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException with this message.
    check(__typename_ != null) {
      "__typename was not found"
    }

    // Every fragment whose type condition matches __typename is read from the same object.
    var _addVideoToWatchLaterListPayload: AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload? = null
    // Each branch is tested on its own rather than as else-if, so several fragments can be read.
    if (a7.c_2.z(a7.c_2.N("AddVideoToWatchLaterListPayload"), adapterContext.a(), __typename_, adapterContext)) {
      reader.u()
      _addVideoToWatchLaterListPayload = NullableSuccessAdapter.read(reader, customScalarAdapters)
    }
    var _userNotAuthorizedError: AddVideoToWatchLaterMutation.AsUserNotAuthorizedError? = null
    if (a7.c_2.z(a7.c_2.N("UserNotAuthorizedError"), adapterContext.a(), __typename_, adapterContext)) {
      reader.u()
      _userNotAuthorizedError = MessageResponseAdapter.read(reader, customScalarAdapters)
    }
    var _genericError: AddVideoToWatchLaterMutation.AsGenericError? = null
    if (a7.c_2.z(a7.c_2.N("GenericError"), adapterContext.a(), __typename_, adapterContext)) {
      reader.u()
      _genericError = SimpleMessageAdapter.read(reader, customScalarAdapters)
    }

    return AddVideoToWatchLaterMutation.AddVideoToWatchLaterList(
      __typename = __typename_,
      addVideoToWatchLaterListPayload = _addVideoToWatchLaterListPayload,
      userNotAuthorizedError = _userNotAuthorizedError,
      genericError = _genericError
    )
  }

  /**
   * Fragment fields are written without a key of their own, into the same object after __typename.
   */
  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AddVideoToWatchLaterList
  ) {
    writer.u1("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Null fragments are skipped, so a value with all three null writes only __typename.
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
