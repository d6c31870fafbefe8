/*
 * Holds an automatically produced title and description; either may be null.
 */
package com.rennonix.videos.metadata.data

data class AutoContext(val title: String?, val description: String?)
