/*
 * Binds navOptions to a survey navigation function, yielding a no-argument action.
 */
package com.rennonix.login.ui

import androidx.navigation.NavOptions

internal fun ((NavOptions) -> Unit).SurveyNavAction(
    navOptions: NavOptions,
): () -> Unit = { this@SurveyNavAction(navOptions) }
