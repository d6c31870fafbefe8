package com.rennonix.useraccount.internal

/**
 * Loads the signed-in user's profile as a GetUserInfoResult.
 */
interface GetUserInfoWebService {
    suspend fun getUserInfo(): GetUserInfoResult
}
