/*
 * Composable content that shows a LibraryTab's title as Text, styled by
 * CommonUtils.resolveTextStyle().
 */
package com.rennonix.mylibrary.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.support.CommonUtils

class ScreenContentLambda(private val screen: LibraryTab) {

    @Composable
    operator fun invoke() {
        val titleResId = screen.titleResId
        // stringResource takes an Int resource id, so titleResId goes through toInt() first.
        val id = titleResId.toInt()
        val text = stringResource(id)
        val textStyle = CommonUtils.resolveTextStyle()
        Text(text, style = textStyle)
    }
}
