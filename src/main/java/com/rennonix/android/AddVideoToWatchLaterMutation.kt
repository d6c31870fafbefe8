/*
 * Describes the addVideoToWatchLaterList GraphQL mutation with its two variables, its operation
 * text and the typed classes for its result. A client calls serializeVariables to write videoId
 * and minutesFromUTC as JSON, sends document() under name() and id(), then reads the reply through
 * adapter() into AddVideoToWatchLaterData. The result field can be one of three types, so
 * AddVideoToWatchLaterList keeps the __typename and one nullable field for each inline fragment in
 * the query. Every class compares and hashes by all of its fields, so two mutations built with the
 * same arguments are equal.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.AddVideoToWatchLaterListAdapter

/**
 * videoId and minutesFromUTC are the only state: they feed serializeVariables and also define
 * equals and hashCode, so changing either one changes which instances compare equal.
 */
class AddVideoToWatchLaterMutation(
  val videoId: String,
  val minutesFromUTC: Int
) : Mutation<AddVideoToWatchLaterMutation.AddVideoToWatchLaterData> {

  /**
   * Holds the fields read when the returned object matches the AddVideoToWatchLaterListPayload
   * fragment; success is nullable, so a missing value stays distinct from false.
   */
  class AsAddVideoToWatchLaterListPayload(
    val typename: String,
    val success: Boolean?
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is AsAddVideoToWatchLaterListPayload) {
        return false
      } else {
        val that = other as AsAddVideoToWatchLaterListPayload
        if(typename != that.typename) {
          return false
        } else if(success != that.success) {
          return false
        } else {
          return true
        }
      }
    }

    /**
     * Computes typename.hashCode() * 31 plus the hash of success, counting null as 0; a typename
     * hash of 2 with success null gives 62, and with success true (Boolean hash 1231) gives 1293.
     */
    override fun hashCode(): Int {
      val i6: Int = typename.hashCode() * 31
      val b: Boolean? = success
      return i6 + (if(b == null) 0 else b.hashCode())
    }

    override fun toString(): String {
      return "AsAddVideoToWatchLaterListPayload(__typename=" + typename + ", success=" + success + ")"
    }
  }

  /**
   * Branch for the UserNotAuthorizedError fragment; message is non-null here, unlike success in
   * the payload branch.
   */
  class AsUserNotAuthorizedError(val typename: String, val message: String){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is AsUserNotAuthorizedError) {
        return false
      } else {
        val that = other as AsUserNotAuthorizedError
        if(typename != that.typename) {
          return false
        } else if(message != that.message) {
          return false
        } else {
          return true
        }
      }
    }

    override fun hashCode(): Int {
      val i: Int = typename.hashCode() * 31
      return i + message.hashCode()
    }

    override fun toString(): String {
      return "AsUserNotAuthorizedError(__typename=" + typename + ", message=" + message + ")"
    }

  }

  /**
   * Branch for the GenericError fragment; it has the same shape as AsUserNotAuthorizedError but is
   * a separate type, so equals never matches an instance of the other class even when both fields
   * agree.
   */
  class AsGenericError(
    val typename: String,
    val message: String
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is AsGenericError) {
        return false
      } else {
        val that = other as AsGenericError
        if(typename != that.typename) {
          return false
        } else if(message != that.message) {
          return false
        } else {
          return true
        }
      }
    }

    override fun hashCode(): Int {
      val i6: Int = typename.hashCode() * 31
      return i6 + message.hashCode()
    }

    override fun toString(): String {
      return "AsGenericError(__typename=" + typename + ", message=" + message + ")"
    }

  }

  /**
   * Wraps the mutation's result field: typename carries the concrete type and the three nullable
   * fields hold the fragment branches; this class itself does not check that the filled branch
   * agrees with typename.
   */
  class AddVideoToWatchLaterList(
    val typename: String,
    val addVideoToWatchLaterListPayload: AsAddVideoToWatchLaterListPayload?,
    val userNotAuthorizedError: AsUserNotAuthorizedError?,
    val genericError: AsGenericError?
  ){
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is AddVideoToWatchLaterList) {
        return false
      } else {
        val that = other as AddVideoToWatchLaterList
        if(typename != that.typename) {
          return false
        } else if(addVideoToWatchLaterListPayload != that.addVideoToWatchLaterListPayload) {
          return false
        } else if(userNotAuthorizedError != that.userNotAuthorizedError) {
          return false
        } else {
          return genericError == that.genericError
        }
      }
    }

    /**
     * Folds four values in order, multiplying by 31 before each addition and using 0 for a null
     * branch; with a typename hash of 1 and all branches null the result is 1 * 31 * 31 * 31 =
     * 29791, and larger values wrap on Int overflow.
     */
    override fun hashCode(): Int {
      val i8: Int = typename.hashCode() * 31
      val b: AsAddVideoToWatchLaterListPayload? = addVideoToWatchLaterListPayload
      val i9: Int = (i8 + (if(b == null) 0 else b.hashCode())) * 31
      val c: AsUserNotAuthorizedError? = userNotAuthorizedError
      val i10: Int = (i9 + (if(c == null) 0 else c.hashCode())) * 31
      val d: AsGenericError? = genericError
      return i10 + (if(d != null) d.hashCode() else 0)
    }

    override fun toString(): String {
      return "AddVideoToWatchLaterList(__typename=" + typename + ", asAddVideoToWatchLaterListPayload=" + addVideoToWatchLaterListPayload + ", asUserNotAuthorizedError=" + userNotAuthorizedError + ", asGenericError=" + genericError + ")"
    }
  }

  /**
   * Top-level result type that adapter() produces; its single field is nullable, and hashCode
   * returns 0 when it is null.
   */
  class AddVideoToWatchLaterData(
    val addVideoToWatchLaterList: AddVideoToWatchLaterList?
  ): Mutation.Data{
    override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      } else if(other !is AddVideoToWatchLaterData) {
        return false
      } else {
        val that = other as AddVideoToWatchLaterData
        return addVideoToWatchLaterList == that.addVideoToWatchLaterList
      }
    }

    override fun hashCode(): Int {
      val a: AddVideoToWatchLaterList? = addVideoToWatchLaterList
      return if(a == null) 0 else a.hashCode()
    }

    override fun toString(): String {
      return "Data(addVideoToWatchLaterList=" + addVideoToWatchLaterList + ")"
    }
  }

  /**
   * Returns the generated response adapter, wrapped by obj(false) as an unbuffered object adapter
   * for AddVideoToWatchLaterData.
   */
  override fun adapter(): Adapter<AddVideoToWatchLaterData> {
    return AddVideoToWatchLaterListAdapter.obj(false)
  }

  /**
   * The backslash before each dollar sign stops Kotlin string templating, so $videoId and
   * $minutesFromUTC reach the server as written; these variable names must match the names written
   * in serializeVariables.
   */
  override fun document(): String {
    return "mutation AddVideoToWatchLater(\$videoId: ID!, \$minutesFromUTC: Int!) { addVideoToWatchLaterList(videoId: \$videoId, minutesFromUTC: \$minutesFromUTC) { __typename ... on AddVideoToWatchLaterListPayload { success } ... on UserNotAuthorizedError { message } ... on GenericError { message } } }"
  }

  /**
   * Root field descriptor named data of type Mutation, built with no arguments or selections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Returns a fixed identifier string for this operation that does not depend on the variable
   * values.
   */
  override fun id(): String {
    return "c9537f2f97b777d29486471f212f048eec560f6a52485c63c1a3a236ca085259"
  }

  override fun name(): String {
    return "AddVideoToWatchLater"
  }

  /**
   * Writes each variable as a name followed by its value; no beginObject or endObject is called
   * here, so the caller must open and close the enclosing JSON object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters){
    writer.name("videoId")
    StringAdapter.toJson(writer, customScalarAdapters, this.videoId)
    writer.name("minutesFromUTC")
    IntAdapter.toJson(writer, customScalarAdapters, this.minutesFromUTC)
  }

  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    } else if(other !is AddVideoToWatchLaterMutation) {
      return false
    } else {
      val that = other as AddVideoToWatchLaterMutation
      if(this.videoId != that.videoId) {
        return false
      } else {
        return this.minutesFromUTC == that.minutesFromUTC
      }
    }
  }

  /**
   * An Int hashes to itself, so this is videoId.hashCode() * 31 + minutesFromUTC; a videoId hash
   * of 2 and minutesFromUTC of -300 give 62 - 300 = -238.
   */
  override fun hashCode(): Int {
    val i2: Int = this.videoId.hashCode() * 31
    return this.minutesFromUTC.hashCode() + i2
  }

  override fun toString(): String {
    return "AddVideoToWatchLaterMutation(videoId=" + this.videoId + ", minutesFromUTC=" + this.minutesFromUTC + ")"
  }
}
