/*
 * Renders the library's top app bar through LoomTopAppBar, with its title from a string resource.
 * The end slot shows the upload button only when canUpload is true, and the settings button in
 * every case.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTopAppBar
import androidx.compose.ui.res.stringResource

/**
 * Top app bar of the library with an optional upload action and a settings action.
 */
@Composable
fun LibraryScreen(
    canUpload: Boolean,
    onUploadFileTapped: () -> Unit,
    onSettingsTapped: () -> Unit,
) {
    // Both buttons are 24 dp. The settings button also carries heading semantics from
    // SemanticsConfigurator and the SETTINGS_BUTTON test tag.
    LoomTopAppBar(
        title = stringResource(R.string.library_header_name),
        endContent = {
            if (canUpload) {
                IconButton(onUploadFileTapped, Modifier.size(24.dp)) { MyLibraryIcons.UploadIconLambda() }
                // The 16 dp gap sits inside the if, so it is removed together with the upload
                // button and leaves no space before the settings button.
                Spacer(Modifier.width(16.dp))
            }
            IconButton(onClick = onSettingsTapped, modifier = Modifier.size(24.dp).semantics(mergeDescendants = false, properties = SemanticsConfigurator).testTag("SETTINGS_BUTTON")) { MyLibraryIcons.SettingsIconLambda() }
        }
    )
}
