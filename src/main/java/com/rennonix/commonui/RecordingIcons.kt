/*
 * Holds two ready-made composable lambdas for recording controls, each drawing a drawable with a
 * localized content description.
 */
package com.rennonix.commonui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rennonix.android.R

/**
 * Stored as a value so it can be passed directly wherever a composable content parameter is
 * expected.
 */
val cancelIconLambda = @Composable {
    Image(
        painter = painterResource(id = R.drawable.ic_cancel_recording),
        contentDescription = stringResource(R.string.cancel_recording)
    )
}

val stopIconLambda = @Composable  {
    Image(
        painter = painterResource(id = R.drawable.ic_stop_recording_floating),
        contentDescription = stringResource(R.string.stop_recording)
    )
}
