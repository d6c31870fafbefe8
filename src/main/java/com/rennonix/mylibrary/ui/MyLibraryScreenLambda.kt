/*
 * A composable whose whole content is the empty folders view.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.runtime.Composable

@Composable fun MyLibraryScreenLambda() = FoldersEmptyView()
