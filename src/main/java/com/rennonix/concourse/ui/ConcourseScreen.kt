/*
 * Pairs a string resource id for a tab title with a drawable resource id for its icon.
 */
package com.rennonix.concourse.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ConcourseScreen(
  @StringRes val title: Int,
  @DrawableRes val icon: Int
)
