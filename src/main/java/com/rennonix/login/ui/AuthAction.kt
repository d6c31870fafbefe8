/*
 * Names which authentication flow is in progress: logging in or signing up.
 */
package com.rennonix.login.ui

enum class AuthAction{
    LOGIN, SIGNUP
}
