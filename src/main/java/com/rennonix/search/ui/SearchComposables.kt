/*
 * Holds ready-made Compose slot contents for the search screen, stored as lambda values so a
 * caller can hand each one straight to a slot whose receiver scope matches. Texts come from string
 * resources, and colours and type styles come from LoomTheme's composition locals, so each piece
 * follows the active theme.
 */
package com.rennonix.search.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.TitleBar

internal object SearchComposables {
    /**
     * The AnimatedVisibilityScope receiver lets this be passed as the content of an
     * animated-visibility block; the title text is a string resource.
     */
    val headerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        TitleBar(
            title = stringResource(R.string.search_header_name),
        )
    }

    /**
     * A medium sans label at 13sp in colour slot 1, with 1dp of bottom padding inside the row.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.cancel_search),
            modifier = Modifier.padding(bottom = 1.dp),
            style =
                    LoomTheme.LocalTypography.current.sansMedium.copy(
                            color = LoomTheme.LocalColors.current.colorSlot1,
                            fontSize = 13.sp,
                    ),
        )
    }

    /**
     * Styled like the cancel label except for colour slot 12, so the two buttons differ only in
     * text and colour.
     */
    val clearRecentsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.clear_all_recents),
            modifier = Modifier.padding(bottom = 1.dp),
            style =
                LoomTheme.LocalTypography.current.sansMedium.copy(
                    color = LoomTheme.LocalColors.current.colorSlot12,
                    fontSize = 13.sp,
                ),
        )
    }

    /**
     * It has no receiver, so it fits plain composable slots; the null contentDescription marks the
     * 166dp image as decorative for accessibility services.
     */
    val noInternetContent: @Composable () -> Unit = {
        Image(
                painterResource(R.drawable.ic_no_internet),
                modifier = Modifier.size(166.dp),
                contentDescription = null,
        )
    }
}
