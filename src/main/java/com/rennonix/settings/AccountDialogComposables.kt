/*
 * Defines composable slots for the sign-out and delete-account confirmation dialogs: button slots
 * that take a RowScope receiver, plus title and message slots, each showing a localized string.
 * The confirm buttons also get heading semantics and a test tag so UI tests can find them, while
 * the cancel buttons and text slots have no modifiers.
 */
package com.rennonix.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.rennonix.commonui.LocalColors

/**
 * With mergeDescendants = false, the heading flag from signOutButtonSemantics stays on this Text's
 * own node, and the test tag is added after the semantics in the chain.
 */
private val signOutConfirmButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.rennonix.android.R.string.confirm_sign_out_sign_out_button),
            modifier = Modifier.semantics(mergeDescendants = false, signOutButtonSemantics).testTag("CONFIRM_SIGN_OUT_BUTTON")
        )
    }

private val signOutCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(com.rennonix.android.R.string.confirm_sign_out_cancel_button))
    }

private val signOutTitle: @Composable () -> Unit = {
        Text(text = stringResource(com.rennonix.android.R.string.confirm_sign_out_title))
    }

private val signOutMessage: @Composable () -> Unit = {
        Text(text = stringResource(com.rennonix.android.R.string.confirm_sign_out_message))
    }

/**
 * Built the same way as the sign-out confirm button, with the delete-account semantics block and
 * its own test tag.
 */
private val deleteAccountConfirmButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(com.rennonix.android.R.string.confirm_delete_account_delete_button),
            modifier = Modifier.semantics(mergeDescendants = false, deleteAccountButtonSemantics).testTag("CONFIRM_DELETE_ACCOUNT_BUTTON")
        )
    }

private val deleteAccountCancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(com.rennonix.android.R.string.confirm_delete_account_cancel_button))
    }

/**
 * Only this title gets an explicit colour, the theme's danger colour read from LocalColors during
 * composition.
 */
private val deleteAccountTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(com.rennonix.android.R.string.confirm_delete_account_title),
            color = LocalColors.current.danger
        )
    }
