/*
 * Contract for ending the current session; implementations decide what is cleared.
 */
package com.rennonix.auth

interface SessionClearer {
    fun clearSession()
}
