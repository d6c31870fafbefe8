/*
 * Shows two tappable report rows, one for content and one for the user, each passing its
 * ReportType to the caller's callback, plus an AlertDialog that asks the user to confirm a given
 * AbuseReport. ReportOptions stacks the rows, and ReportOption draws each one as an icon, a spacer
 * and a caption. ReportConfirmDialog picks its message by the report's type and sends the confirm
 * button to onConfirm. The cancel button and any other dismiss request both go to onDismiss.
 */
package com.rennonix.videodetails.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import report.AbuseReport
import report.ReportType

@Composable
internal fun ReportOptions(
    modifier: Modifier = Modifier,
    onReportTapped: (ReportType) -> Unit
) {
    // This 8dp horizontal padding adds to the 8dp that each row applies inside itself.
    Column(modifier = modifier.padding(horizontal = 8.dp)) {
        // Both rows use the same error icon and differ only in caption and ReportType.
        ReportOption(
            R.drawable.ic_error,
            R.string.report_content,
            onClick = {
                onReportTapped(ReportType.CONTENT)
            }
        )
        ReportOption(
            R.drawable.ic_error,
            R.string.report_user,
            onClick = {
                onReportTapped(ReportType.USER)
            }
        )
    }
}

@Composable
private fun ReportOption(@DrawableRes icon: Int, @StringRes caption: Int, onClick: () -> Unit) {
    // Clip comes before clickable, so the press ripple stays inside the rounded corners; padding
    // comes after, so the touch area includes the padding.
    val roundedShape = RoundedCornerShape(CornerSize(20.dp))

    Row(
        modifier = Modifier
            .clip(roundedShape)
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(8.dp)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = stringResource(id = caption))
    }
}

@Composable
internal fun ReportConfirmDialog(
    abuseReport: AbuseReport,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val abusiveContent = abuseReport.abusiveContent
    // The when covers CONTENT and USER. The content message takes the reported user's name and the
    // content as format arguments, while the user message takes only the name.
    val confirmDialogMessage = when (abuseReport.type) {
        ReportType.CONTENT -> stringResource(
            id = R.string.report_content_confirmation_dialog_message,
            abusiveContent.reportedUserName,
            abusiveContent.content
        )

        ReportType.USER -> stringResource(
            R.string.report_user_confirmation_dialog_message,
            abusiveContent.reportedUserName
        )
    }
    // onDismiss handles both the cancel button and outside or back dismissal, so callers cannot
    // tell the two apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.colorSlot29),
                content = confirmButtonContent,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.colorSlot29),
                content = cancelButtonContent,
            )
        },
        title = titleContent,
        text = { Text(text = confirmDialogMessage) },
        containerColor = LocalColors.current.colorSlot13
    )
}
