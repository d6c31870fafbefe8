package com.rennonix.useraccount

// Internal model that represents user's RBAC scopes.
data class RBACScope(val scopeName: String)
