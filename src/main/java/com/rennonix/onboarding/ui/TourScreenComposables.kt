/*
 * Supplies pieces of the onboarding tour as composable lambdas for slot parameters: an
 * illustration, a text block, a start button caption and an empty placeholder. Only the caption
 * has a RowScope receiver, which fits a button's content slot; the others take no receiver.
 */
package com.rennonix.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors
import com.rennonix.commonui.LocalAppTypography

object TourScreenComposables {
    val tourImage =
        @Composable {
            // Padding is applied after size, so the box stays 151dp and the picture gets 139dp of
            // width, inset 12dp from the start. A null description marks the image as decorative.
            Image(
                painterResource(id = R.drawable.tour1),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(151.dp)
                        .padding(start = 12.dp),
            )
        }

    val tourText =
        @Composable {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.clock),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(R.string.fifteen_second_tour),
                    style = LocalAppTypography.current.sansMedium.copy(color = LocalAppColors.current.colorSlot1),
                )
            }
            // The Row, this spacer and the text below are siblings with no enclosing layout, so
            // how they stack depends on the caller's container.
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.tour_getting_started),
                style = LocalAppTypography.current.xsBook,
            )
        }

    val startButton =
        @Composable
        fun RowScope.() {
            // The 2dp bottom padding lifts the caption slightly inside the button.
            Text(
                stringResource(R.string.start_button_caption),
                modifier = Modifier.padding(bottom = 2.dp),
            )
        }

    /**
     * Emits nothing, for slots that require a composable value.
     */
    val emptyContent =
        @Composable {
        }
}
