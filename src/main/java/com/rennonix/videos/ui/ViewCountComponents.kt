/*
 * Renders a rounded, bordered pill holding a pluralized view count, followed by a stack of viewer
 * avatars when any URLs are given. ViewedByRow formats the count through a plural resource and
 * hands the text to ViewCountText, and the avatar list alone decides the end padding and whether
 * the spacer and stack appear.
 */
package com.rennonix.videos.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.AvatarStack
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

@Composable
fun ViewCountText(text: String) {
  Text(
    text = text,
    style = LocalTypography.current.sMedium,
  )
}

@Composable
fun ViewedByRow(viewedByAvatars: List<String>, totalViews: Int) {
  val hasAvatars = viewedByAvatars.isNotEmpty()

  Row(
    modifier =
      Modifier.defaultMinSize(minHeight = 32.dp)
        .border(1.dp, LocalColors.current.border, RoundedCornerShape(36.dp))
        .padding(
          start = 12.dp,
          top = 0.dp,
          end = if (hasAvatars) 2.dp else 12.dp,
          bottom = 0.dp,
        ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    ViewCountText(
      text = pluralStringResource(id = R.plurals.view_count, totalViews, totalViews),
    )

    if (hasAvatars) {
      Spacer(modifier = Modifier.width(6.dp))
      AvatarStack(avatarUrls = viewedByAvatars, avatarsSize = 24.dp)
    }
  }
}
