/*
 * Holds a shimmer list-item placeholder and a folder-contents error page whose reload action runs
 * the caller's retry callback; as object-level vals, both lambdas are created once and shared by
 * every caller.
 */
package com.rennonix.videoslist

import androidx.compose.runtime.Composable
import com.rennonix.android.R
import com.rennonix.commonui.ErrorPage

/**
 * Precomputed lambdas for placeholder and error composables.
 */
internal object ErrorStateLambdas {
    val placeholderLambda: @Composable () -> Unit = { ShimmerListItem() }
    val errorLambda: @Composable (retryLoad: () -> Unit) -> Unit = { retryLoad ->
        ErrorPage(
            titleId = R.string.unable_to_load_folder_contents_title,
            errorMessageId = R.string.unable_to_load_videos_error_message,
            psTextId = R.string.unable_to_load_videos_ps,
            onReload = retryLoad,
        )
    }
}
