/*
 * Immutable value pairing a string id with a title, with data-class equality.
 */
package com.rennonix.videoslist

data class ExportInfo(
  val id: String,
  val title: String
)
