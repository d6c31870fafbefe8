/*
 * Supplies fresh nullable Bitmap state starting at null; neverEqualPolicy notifies on every
 * assignment, even the same bitmap.
 */
package com.rennonix.commonui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

private object BitmapStateInit : () -> MutableState<Bitmap?> {
    override operator fun invoke() = mutableStateOf<Bitmap?>(null, neverEqualPolicy())
}
