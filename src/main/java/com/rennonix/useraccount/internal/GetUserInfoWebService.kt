package com.rennonix.useraccount.internal

/**
 * Loads the signed-in user's profile as a UserInfoResult.
 */
interface GetUserInfoWebService {
    suspend fun getUserInfo(): UserInfoResult
}
