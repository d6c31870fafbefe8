/*
 * Wraps restartActivity in a new lambda that calls it on each invocation.
 */
package com.rennonix.login.ui

internal fun RestartActivityLambda(
    restartActivity: () -> Unit,
): () -> Unit = { restartActivity() }
