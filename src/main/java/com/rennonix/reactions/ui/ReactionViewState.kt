/*
 * Display data for one reaction row; the user id and avatar URL may be absent.
 */
package com.rennonix.reactions.ui

data class ReactionViewState(
  val reactionId: String,
  val userId: String?,
  val userName: String,
  val timestampInMs: Int,
  val reactionUnicode: String,
  val avatarUrl: String?,
  val timePosted: String,
  val shouldShowDelete: Boolean,
)
