package com.rennonix.android

import app.graphql.adapters.RemoveVideoFromWatchLaterAdapter
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.t_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.w_2
import json.JsonWriter

data class RemoveVideoFromWatchLaterMutation(
  val videoId: String,
) : t_2<RemoveVideoFromWatchLaterMutation.Data> {
  override fun id(): String = "1836337ace874b3577e86eeb450b61eda05f662d531fe9db219c78bd4d5c3f2c"

  override fun name(): String = "RemoveVideoFromWatchLater"

  /**
   * Variable names in this text must match those written in c(); renaming only one side breaks the
   * request.
   */
  override fun b(): String =
    """mutation RemoveVideoFromWatchLater(${'$'}videoId: ID!) { removeVideoFromWatchLaterList(videoId: ${'$'}videoId) { __typename ... on RemoveVideoFromWatchLaterListPayload { success } ... on UserNotAuthorizedError { message } ... on GenericError { message } } }"""

  override fun c(writer: JsonWriter, customScalarAdapters: m_2) {
    // videoId is declared ID!, so it is always written and never skipped.
    writer.name("videoId")
    c_2.a.b(writer, customScalarAdapters, videoId)
  }

  override fun a(): v_2<Data> = c_2.c(RemoveVideoFromWatchLaterAdapter, false)

  data class Data(
    val removeVideoFromWatchLaterList: RemoveVideoFromWatchLaterList?,
  ) : w_2.a_2

  /**
   * __typename names the concrete result type; the three nullable branches mirror the query's
   * three inline fragments.
   */
  data class RemoveVideoFromWatchLaterList(
    val __typename: String,
    val asRemoveVideoFromWatchLaterListPayload: AsRemoveVideoFromWatchLaterListPayload?,
    val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
    val asGenericError: AsGenericError?,
  )

  data class AsRemoveVideoFromWatchLaterListPayload(
    val __typename: String,
    val success: Boolean?,
  )

  data class AsUserNotAuthorizedError(
    val __typename: String,
    val message: String,
  )

  data class AsGenericError(
    val __typename: String,
    val message: String,
  )
}
