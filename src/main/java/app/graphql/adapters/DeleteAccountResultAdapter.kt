/*
 * Maps the deleteAccount union of DeleteAccountMutation to and from JSON. fromJson needs a reader
 * that can rewind, because each matching branch goes back to the start of the object. The payload
 * branch goes to EffectiveResultAdapter, and the two error branches go to private readers in this
 * object. toJson writes __typename and then the fields of every non-null branch.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.rennonix.android.DeleteAccountMutation

/**
 * Union result of DeleteAccountMutation: __typename is read first, then each branch whose type
 * condition matches reads the object again from its start. An unknown type leaves all three
 * branches null.
 */
object DeleteAccountResultAdapter : Adapter<DeleteAccountMutation.DeleteAccount> {
  val RESPONSE_NAMES = listOf("__typename")
  /**
   * Each reader matches against its own list of names. selectName returns the index in that list,
   * so the when cases follow this order.
   */
  private val MESSAGE_NAMES = listOf("__typename", "message")
  private val GENERIC_ERROR_NAMES = listOf("__typename", "message", "error")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAccountMutation.DeleteAccount {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // check throws IllegalStateException when the object has no __typename.
    check(typename != null) {
      "__typename was not found"
    }

    // The adapter context supplies the operation's variables for the type-condition checks below.
    val adapterContext = customScalarAdapters.adapterContext
    var asDeleteAccountPayload: DeleteAccountMutation.AsDeleteAccountPayload? = null
    // possibleTypes with one name matches only that exact typename, so at most one branch is
    // filled. For example, typename GenericError fills only asGenericError.
    if (possibleTypes("DeleteAccountPayload").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
      // Rewind is needed because the __typename loop has already moved the reader past the start
      // of the object.
      reader.rewind()
      asDeleteAccountPayload = EffectiveResultAdapter.read(reader, customScalarAdapters)
    }
    var asUserNotAuthorizedError: DeleteAccountMutation.AsUserNotAuthorizedError? = null
    if (possibleTypes("UserNotAuthorizedError").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
      reader.rewind()
      asUserNotAuthorizedError = readUserNotAuthorizedError(reader, customScalarAdapters)
    }
    var asGenericError: DeleteAccountMutation.AsGenericError? = null
    if (possibleTypes("GenericError").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
      reader.rewind()
      asGenericError = readGenericError(reader, customScalarAdapters)
    }

    // The result always carries the typename, and every branch that did not match stays null.
    return DeleteAccountMutation.DeleteAccount(
      __typename = typename,
      asDeleteAccountPayload = asDeleteAccountPayload,
      asUserNotAuthorizedError = asUserNotAuthorizedError,
      asGenericError = asGenericError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteAccountMutation.DeleteAccount) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Branch fields are written into the same object after __typename; null branches write nothing.
    value.asDeleteAccountPayload?.let { EffectiveResultAdapter.write(writer, customScalarAdapters, it) }
    // Each error branch writes __typename again before its own fields.
    value.asUserNotAuthorizedError?.let {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, it.__typename)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, it.message)
    }
    value.asGenericError?.let {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, it.__typename)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, it.message)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, it.error)
    }
  }

  /**
   * Reads a UserNotAuthorizedError object. __typename and message are required, and the !! below
   * throws NullPointerException if either one is absent.
   */
  private fun readUserNotAuthorizedError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAccountMutation.AsUserNotAuthorizedError {
    var typename: String? = null
    var message: String? = null
    while (true) {
      when (reader.selectName(MESSAGE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DeleteAccountMutation.AsUserNotAuthorizedError(
      __typename = typename!!,
      message = message!!
    )
  }

  /**
   * Works like readUserNotAuthorizedError but also reads error. When error is absent or JSON null
   * it stays null, while a missing __typename or message still throws.
   */
  private fun readGenericError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteAccountMutation.AsGenericError {
    var typename: String? = null
    var message: String? = null
    var error: String? = null
    while (true) {
      when (reader.selectName(GENERIC_ERROR_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return DeleteAccountMutation.AsGenericError(
      __typename = typename!!,
      message = message!!,
      error = error
    )
  }
}
