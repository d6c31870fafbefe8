/*
 * Holds one folder search hit as mapped from the server response.
 */
package com.rennonix.search.data

import com.rennonix.common.FolderId

data class SearchFolderMatch(
  val folderId: FolderId,
  val name: String,
  val parentFolderName: String?,
  val spaceName: String?,
  val numOfChildren: Int,
  val ownerId: String,
)
