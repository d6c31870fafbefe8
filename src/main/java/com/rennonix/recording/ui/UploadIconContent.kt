/*
 * Draws the upload-screen icon at a fixed 24 dp size, with its accessibility text looked up from a
 * string resource.
 */
package com.rennonix.recording.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R

@Composable
internal fun UploadIconContent(contentDescription: Int) {
  Icon(
    painter = painterResource(id = R.drawable.ic_upload_screen_icon),
    contentDescription = stringResource(id = contentDescription),
    modifier = Modifier.size(24.dp),
  )
}
