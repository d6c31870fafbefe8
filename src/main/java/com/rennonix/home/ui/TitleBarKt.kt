/*
 * Draws a header with a tappable back link above a large title. A full-width row holds a column,
 * and the column stacks the back row, a 10dp gap and the title text. Colours and text styles come
 * from LoomTheme locals, so the header follows the current theme.
 */
package com.rennonix.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme

@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    onBackTapped: () -> Unit,
    title: String
) {
    // The caller's modifier is applied only to this outer row, after which fillMaxWidth is added.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only this inner row is clickable, so a tap on the icon, the gap or the Back text
            // calls onBackTapped, and the title does not respond to taps.
            Row(
                modifier = Modifier
                    .clickable(
                        onClick = onBackTapped
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has a null content description because the Back text beside it already
                // gives the link its label.
                Icon(
                    painter = painterResource(R.drawable.ic_go_back),
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = LoomTheme.LocalColors.current.colorSlot17
                )
                Spacer(
                    modifier = Modifier
                        .size(
                            8.dp
                        )
                )
                Text(
                    text = stringResource(R.string.back),
                    color = LoomTheme.LocalColors.current.colorSlot17,
                    style = LoomTheme.LocalTypography.current.mMedium,
                )
            }
            Spacer(
                modifier = Modifier.height(10.dp)
            )
            // copy keeps everything in lMedium and changes only the font size, which becomes 26sp.
            Text(
                text = title,
                style = LoomTheme.LocalTypography.current.lMedium
                    .copy(fontSize = 26.sp)
            )
        }
    }
}
