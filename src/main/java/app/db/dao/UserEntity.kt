package app.db.dao

/**
 * Only the name fields are nullable; userId and email always hold a value.
 */
data class UserEntity(
    val userId: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val displayName: String?,
    val current: Boolean,
)
