/*
 * A user record with a required id and email, optional name fields and a current flag.
 */
package app.db.dao

data class UserEntity(
    @JvmField
    val userId: String,
    @JvmField
    val email: String,
    @JvmField
    val firstName: String?,
    @JvmField
    val lastName: String?,
    @JvmField
    val displayName: String?,
    @JvmField
    val current: Boolean,
)
