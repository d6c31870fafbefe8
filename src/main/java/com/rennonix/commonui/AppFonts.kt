/*
 * Builds one Compose font family from bundled font resources, so text styles can pick a face by
 * weight and style alone.
 */
package com.rennonix.commonui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.rennonix.android.R

object AppFonts {
    /**
     * Eight faces pair four weights (Normal, Medium, Bold, Black) with upright and italic styles;
     * any other weight requested is left to Compose's font matching to pick among these.
     */
    val fontFamily = FontFamily(
        Font(R.font.atlassian_sans, FontWeight.Normal, FontStyle.Normal),
        Font(R.font.atlassian_sans_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.atlassian_sans_medium, FontWeight.Medium, FontStyle.Normal),
        Font(R.font.atlassian_sans_medium_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.atlassian_sans_bold, FontWeight.Bold, FontStyle.Normal),
        Font(R.font.atlassian_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.atlassian_sans_black, FontWeight.Black, FontStyle.Normal),
        Font(R.font.atlassian_sans_black_italic, FontWeight.Black, FontStyle.Italic),
    )
}
