package com.rennonix.useraccount

// Internal model object that represents user's current status.
data class UserStatus(val status: String)
