/*
 * Renders a tappable, full-width folder card with the folder's name above an icon and an info
 * line, styled from LoomTheme colors and typography read from composition locals. A tap first runs
 * the caller's onTapped, then logs a FolderCardEvent with the folder id and the given source
 * through the analytics logger from LocalAnalyticsLogger.
 */
package com.rennonix.videoslist

import analytics.LocalAnalyticsLogger
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.analytics.FolderCardEvent
import com.rennonix.analytics.FolderSource
import com.rennonix.commonui.LoomTheme

@Composable
fun FolderCard(
  folder: FolderCardViewState,
  onTapped: () -> Unit,
  folderTappedSource: FolderSource
) {
  // Read during composition; the click lambda captures this logger instance and uses it later on
  // tap.
  val analyticsLogger = LocalAnalyticsLogger.current
  val colors = LoomTheme.getLocalColors().current
  val typography = LoomTheme.getLocalTypography().current

  Card(
    onClick = {
      onTapped()
      analyticsLogger.log(
        FolderCardEvent(
          folderId = folder.id,
          source = folderTappedSource
        )
      )
    },
    modifier = Modifier
      .semantics(
        mergeDescendants = false,
        properties = FolderCardSemantics
      )
      .fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    colors = CardDefaults.cardColors(
      containerColor = colors.getColorSlot21()
    ),
    border = BorderStroke(1.dp, colors.getBorderColor())
  ) {
    Column(
      modifier = Modifier.padding(16.dp)
    ) {
      Text(
        text = folder.name,
        style = typography.sansMedium.copy(
          color = colors.getColorSlot10(),
          fontSize = 18.sp
        )
      )
      Spacer(modifier = Modifier.height(8.dp))
      Row(verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the two texts.
        Icon(
          painter = painterResource(id = com.rennonix.android.R.drawable.ic_folder),
          contentDescription = null,
          modifier = Modifier.size(14.dp),
          tint = colors.getColorSlot11()
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
          text = folder.info,
          style = typography.sans.copy(
            color = colors.getColorSlot11(),
            fontSize = 14.sp
          )
        )
      }
    }
  }
}
