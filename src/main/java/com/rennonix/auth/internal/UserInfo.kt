package com.rennonix.auth.internal

/**
 * Info about the current user
 **/
data class UserInfo(
  val userId: String,
  val email: String,
  val firstName: String?,
  val lastName: String?,
  val displayName: String?
)
