/*
 * Provides Compose rows for a settings screen: a tappable item, a non-interactive category header
 * and a row with a switch. Each wraps its content in a full-width Box whose semantics merge
 * descendants under a test tag, so tests and accessibility services treat a row as one node. Icons
 * share one size and are followed by the same 32 dp gap, keeping titles aligned between item
 * types. Titles, summaries and icons arrive as resource IDs and are resolved here, with colors and
 * type styles read from LocalColors and LocalTypography.
 */
package com.rennonix.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.PaletteColors
import app.keyevent.MiscUtils

/**
 * Used by the icon slots in ClickablePreference and PreferenceCategoryHeader, so changing it
 * resizes both.
 */
val iconSize = 24.dp

// An item that can be clicked
@Composable
fun ClickablePreference(
    @StringRes title: Int,
    titleColor: Color = LocalColors.current.colorSlot29,
    @DrawableRes icon: Int? = null,
    iconTint: Color = LocalColors.current.colorSlot29,
    @StringRes summary: Int? = null,
    onTapped: () -> Unit
) {
    // Padding sits on the inner Row, so the tap target and ripple cover the 16 dp margins as well
    // as the content.
    Box(
        modifier =
            Modifier.clickable(onClick = onTapped)
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { testTag = "PREFERENCE" },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Fixed-size slot so titles line up whether or not an icon is shown
            Box(modifier = Modifier.size(iconSize)) {
                icon?.let {
                    // No content description is given, so the merged row node is described only by
                    // its texts.
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = iconTint,
                    )
                }
            }

            Spacer(modifier = Modifier.width(32.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = stringResource(title), color = titleColor, style = LocalTypography.current.mBold)
                // When summary is null only the title is drawn, with no gap, unlike
                // SwitchPreference, which adds 8 dp before its summary.
                summary?.let {
                    Text(text = stringResource(it), style = MiscUtils.getSecondaryTextStyle())
                }
            }
        }
    }
}

@Composable
fun PreferenceCategoryHeader(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    iconTint: Color = LocalColors.current.colorSlot29,
) {
    // There is no clickable modifier, so a header only labels a group and ignores taps.
    Box(
        modifier =
            Modifier.fillMaxWidth().semantics(mergeDescendants = true) {
                testTag = "PREFERENCE_CATEGORY"
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical padding is 24 dp against 16 dp in the item rows, giving headers more space
        // above and below.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is required here, so unlike ClickablePreference there is no empty-slot
            // case.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = iconTint,
            )

            Spacer(modifier = Modifier.width(32.dp))

            Text(text = stringResource(title), style = LocalTypography.current.mBold)
        }
    }
}

@Composable
fun SwitchPreference(
    @StringRes title: Int,
    titleColor: Color = LocalColors.current.colorSlot29,
    disabledTitleColor: Color = LocalColors.current.colorSlot12,
    @StringRes summary: Int? = null,
    checked: Boolean,
    onPreferenceChanged: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // Holds no state: the caller gets the negated value and must pass the new checked back in for
    // the switch to move. For example, checked = true and a tap calls onPreferenceChanged(false).
    val toggle = { onPreferenceChanged(!checked) }

    // With enabled = false the click is disabled, so toggle never runs, while the title and switch
    // still draw in their disabled colors.
    Box(
        modifier =
            Modifier.clickable(enabled = enabled, onClick = toggle)
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    testTag = "SWITCH_PREFERENCE"
                    // The switch's own semantics are cleared, so this is where the On or Off state
                    // is reported for the whole row.
                    toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
                },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            // Weight 1 gives the texts all remaining width, pushing the switch to the end and
            // letting long titles wrap instead of squeezing it.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(title),
                    style =
                        if (enabled) {
                            // The color goes into a copy of the style, picking titleColor when
                            // enabled and disabledTitleColor, which defaults to colorSlot12,
                            // otherwise.
                            LocalTypography.current.mBold.copy(color = titleColor)
                        } else {
                            LocalTypography.current.mBold.copy(color = disabledTitleColor)
                        },
                )

                summary?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(text = stringResource(it), style = MiscUtils.getSecondaryTextStyle())
                }
            }

            // The whole row handles clicks and semantics, so the switch itself stays passive
            Switch(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier.clearAndSetSemantics {},
                enabled = enabled,
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = LocalColors.current.colorSlot27,
                        checkedTrackColor = LocalColors.current.colorSlot29,
                        uncheckedThumbColor = PaletteColors.paletteColor12,
                        uncheckedTrackColor = LocalColors.current.colorSlot14,
                        uncheckedBorderColor = PaletteColors.paletteColor12,
                    ),
            )
        }
    }
}
