/*
 * Draws the ic_adb drawable as a Material 3 icon tinted with defaultColor; the null content
 * description leaves it unannounced to accessibility services.
 */
package com.rennonix.login.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.rennonix.android.R
import com.rennonix.dev.ui.defaultColor

internal object DevIconComposable {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_adb),
            contentDescription = null,
            tint = defaultColor,
        )
    }
}
