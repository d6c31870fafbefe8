/*
 * Provides the empty-state view for offline videos: an info block with an illustration, a title
 * and a styled subtitle that is given an inline offline icon.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.AnnotationStyleMapper
import com.rennonix.commonui.CommonUiComponents
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.buildAnnotatedText
import com.rennonix.commonui.iconInlineContent

internal object OfflineEmptyViewHolder {
    /**
     * Every read returns the same lambda, which is built once when the nested object initializes.
     */
    val offlineEmptyView: @Composable () -> Unit = OfflineEmptyViewContent.instance

    private object OfflineEmptyViewContent {
        /**
         * AnnotationStyleMapper turns the subtitle's annotations into styles. The icon is sized
         * 20sp, tinted from the current theme colors and handed to InfoBlock under the key
         * offline_icon.
         */
        val instance: @Composable () -> Unit = {
            val title = stringResource(id = R.string.offline_empty_view_title)
            val textResource = stringResource(id = R.string.offline_empty_view_subtitle)

            val subtitle =
                textResource.buildAnnotatedText(AnnotationStyleMapper::annotationToStyle)
            val inlineIcon =
                iconInlineContent(
                    R.drawable.ic_offline_simple,
                    20.sp,
                    LoomTheme.LocalColors.current.colorSlot11,
                )
            CommonUiComponents.InfoBlock(
                R.drawable.offline_empty,
                title,
                subtitle,
                inlineContent = mapOf("offline_icon" to inlineIcon),
            )
        }
    }
}
