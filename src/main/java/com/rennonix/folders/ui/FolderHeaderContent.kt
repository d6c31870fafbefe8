/*
 * Renders the folder header by passing all its arguments unchanged, in the same order, to
 * InfoCard.
 */
package com.rennonix.folders.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun FolderHeaderContent(
    modifier: Modifier,
    folderName: String,
    ownerName: String,
    ownerAvatarUrl: String?,
    info: String,
) = InfoCard(modifier, folderName, ownerName, ownerAvatarUrl, info)
