/*
 * Value type for one user's id, email and optional profile fields; toString prints only userId.
 */
package com.rennonix.usermanagement

data class UserAccount(
    val userId: String,
    val email: String,
    val displayName: String?,
    val phoneNumber: String?,
    val avatarUrl: String?
) {
    override fun toString(): String = "{userId = $userId}"
}
