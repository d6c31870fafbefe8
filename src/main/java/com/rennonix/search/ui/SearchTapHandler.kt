package com.rennonix.search.ui

/**
 * Default handler that ignores the tapped result id.
 */
private val searchTapHandler: (String) -> Unit = {}
