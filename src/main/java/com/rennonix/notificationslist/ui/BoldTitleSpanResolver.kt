/*
 * Maps a text annotation to a span style: only the exact tag "bold" gets the supplied bold style,
 * and any other tag gets a default SpanStyle.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.ui.text.SpanStyle

internal class BoldTitleSpanResolver(
  private val boldTitleSpanStyle: SpanStyle
) : (String) -> SpanStyle {
  override fun invoke(annotation: String): SpanStyle = if (annotation == "bold") boldTitleSpanStyle else SpanStyle()
}
