/*
 * Names the outcomes that ensureOffline returns, with SUCCESS or a reason for failure.
 */
package com.rennonix.offline.core

enum class OfflineStatus {
    SUCCESS,
    CANNOT_FETCH_CONTENT,
    PASSWORD_REQUIRED,
    NO_NETWORK,
    INSUFFICIENT_SPACE
}
