/*
 * Fetches the current user through ApolloLoomRepository and copies the currentUser fragment's
 * fields into a UserInfo, and any API failure becomes NoUserInfo.
 */
package com.rennonix.auth.internal

import com.rennonix.api.ApiResult
import com.rennonix.api.ApolloLoomRepository

/**
 * Converts a GraphQL response to a simple domain object
 */
class RealPseudoAuthenticateWebService(private val pseudoAuthApi: ApolloLoomRepository) {
  suspend fun getUserInfo(): UserInfoResult {
    when (val result = pseudoAuthApi.getCurrentUser()) {
      is ApiResult.Success -> {
        // Fields are passed by position, so their order must match UserInfo's constructor: id,
        // email, first, last, display name.
        result.value.fragments.currentUser.let {
          return UserInfoResult.UserInfoFound(
              UserInfo(
                  it.id,
                  it.email,
                  it.first_name,
                  it.last_name,
                  it.display_name
              )
          )
        }
      }
      is ApiResult.Failure -> {
        return UserInfoResult.NoUserInfo
      }
    }
  }
}
