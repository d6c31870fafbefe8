package com.rennonix.auth.internal

/**
 * Wrapper to provide more details about the result
 **/
sealed class UserInfoResult {
  /**
   * Returned when the current-user request fails for any reason.
   */
  object NoUserInfo: UserInfoResult()
  class UserInfoFound(val userInfo: UserInfo): UserInfoResult()
}
