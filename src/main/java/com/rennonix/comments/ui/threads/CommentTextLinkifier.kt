/*
 * Turns web addresses in a comment into styled link spans by passing each PatternsCompat.WEB_URL
 * match to buildLinkAnnotatedString, with one shared underlined, semibold style.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.util.PatternsCompat
import com.rennonix.commonui.AppFonts
import com.rennonix.commonui.buildLinkAnnotatedString
import app.config.ShareUrlPatterns

fun linkify(
  comment: AnnotatedString,
  loomUrlDisplayText: String,
  linkColor: Color
): AnnotatedString {
  val linkSpanStyle =
    SpanStyle(
      color = linkColor,
      fontWeight = FontWeight.SemiBold,
      fontFamily = AppFonts.fontFamily,
      textDecoration = TextDecoration.Underline
    )

  return comment.replaceMatches(regex = PatternsCompat.WEB_URL.toRegex(), transform = {
    buildLinkAnnotatedString(
      url = it.value,
      linkSpanStyle = linkSpanStyle,
      text = if (it.value.contains(ShareUrlPatterns.SHARE_URL_REGEX)) loomUrlDisplayText else null,
      label = if (it.value.contains(ShareUrlPatterns.SHARE_URL_REGEX)) "loom_icon" else "link_icon"
    )
  })
}
