/*
 * Draws the home sections preview when invoked as a composable.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable

class HomeScreenPreview {

    @Composable
    operator fun invoke() {
        HomeSectionsPreview()
    }
}
