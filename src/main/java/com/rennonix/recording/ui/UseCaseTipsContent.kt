/*
 * Holds one composable lambda that runs inside an AnimatedVisibility content scope and shows the
 * use-case tips title as 24sp themed title text.
 */
package com.rennonix.recording.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LoomTheme
import com.rennonix.android.R
import androidx.compose.ui.res.stringResource

object UseCaseTipsContent {
    /**
     * The lambda is built once with the object and then shared. The string and theme colour are
     * read at composition time, and the 72dp horizontal and 80dp vertical padding space the title.
     */
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        val useCaseTitle = stringResource(R.string.use_case_tips_title)

        Text(
            text = useCaseTitle,
            style = LoomTheme.LocalTypography.current.title.copy(
                color = LoomTheme.LocalColors.current.textColor,
                fontSize = 24.sp
            ),
            modifier = Modifier
                .padding(
                    horizontal = 72.dp,
                    vertical = 80.dp
                )
        )
    }
}
