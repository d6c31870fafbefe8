/*
 * Builds the body of a role picker dialog: a title, a role selector, and a row with Cancel and
 * Select buttons. Each change in the selector is written into the caller-owned currentRoleIndex.
 * Only Select hands that value to setWorkUseCaseAndSelectedRoleIndex, after closing the dialog.
 * Cancel only closes it and leaves currentRoleIndex at the last value the selector wrote.
 */
package com.rennonix.onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalAppColors
import com.rennonix.commonui.LocalAppTypography

@Composable
internal fun RoleSelectionDialogContent(
    selectedRoleIndex: Int?,
    currentRoleIndex: MutableIntState,
    hideDialog: () -> Unit,
    setWorkUseCaseAndSelectedRoleIndex: (Int) -> Unit,
) {
    Column {
        Text(
            stringResource(R.string.role_question),
            modifier = Modifier
                .padding(20.dp),
            style = LocalAppTypography.current.sansMedium.copy(
                color = LocalAppColors.current.titleText,
            ),
        )
        Divider(color = LocalAppColors.current.dividerColor)
        // Labels are built from each roles entry's textId in list order, so position i shows
        // roles[i]. A null selectedRoleIndex starts the selector at 0. The listener stores its
        // third argument as the current index.
        RoleSelectorDialog(
            displayedValues = roles
                .map { stringResource(it.textId) }
                .toTypedArray(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            onValueChangeListener = { _, _, picker -> currentRoleIndex.intValue = picker },
            initialValue = selectedRoleIndex ?: 0,
            debugDisableChevrons = false,
        )
        Divider(color = LocalAppColors.current.dividerColor)
        Row(
            modifier = Modifier
                .height(70.dp),
        ) {
            // Both buttons take weight 1f, so they split the 70dp row evenly on either side of the
            // 1dp divider.
            TextButton(
                onClick = hideDialog,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                content = DialogButtonComposables.cancelButton,
            )
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = LocalAppColors.current.dividerColor,
            )
            // hideDialog runs before the callback. The callback gets currentRoleIndex, not
            // selectedRoleIndex, so if the selector was never moved it receives whatever value the
            // caller put there.
            TextButton(
                onClick = {
                    hideDialog()
                    setWorkUseCaseAndSelectedRoleIndex(currentRoleIndex.intValue)
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                content = DialogButtonComposables.selectButton,
            )
        }
    }
}
