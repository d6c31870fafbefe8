/*
 * Provides composable lambdas that draw the upload and settings icons as Images, each with a
 * localized content description from string resources.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

object MyLibraryIcons {
    /**
     * Both icons are val properties of an object, so each lambda is created once and the same
     * instance can be passed wherever an icon slot is needed.
     */
    val UploadIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_file_upload),
            contentDescription = stringResource(id = R.string.file_upload_content_description)
        )
    }

    val SettingsIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = stringResource(id = R.string.settings_content_description)
        )
    }
}
