/*
 * Composable full-screen prompt showing an image, a message and one button, centred on a peach
 * background with 32 dp side padding. The caller supplies both actions: onUpdateTapped runs when
 * the button is pressed, and onBackTapped takes over the system back press while this screen is
 * composed.
 */
package com.rennonix.app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.ActionButton
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.TitleText

@Composable
fun ForceUpgradeScreen(
    onUpdateTapped: () -> Unit,
    onBackTapped: () -> Unit,
) {
    // Because back is intercepted here, a back press does not pop this screen on its own, and
    // onBackTapped is the only response.
    BackHandler(onBack = onBackTapped)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.peach)
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_loom_splash),
            contentDescription = null
        )

        Spacer(Modifier.height(24.dp))

        TitleText(id = R.string.force_upgrade_message)

        Spacer(Modifier.height(24.dp))

        ActionButton(
            onTapped = onUpdateTapped,
            textId = R.string.force_upgrade_button
        )
    }
}
