/*
 * Immutable data for one contact row; avatarUrl may be null.
 */
package com.rennonix.contacts.ui

data class ContactViewState(
    val id: String,
    val avatarUrl: String?,
    val displayName: String,
)
