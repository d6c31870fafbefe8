/*
 * Records a folder-card tap as a UI event whose screen and source label come from the
 * FolderSource.
 */
package com.rennonix.analytics

import com.rennonix.common.FolderId

class FolderCardEvent(
  folderId: FolderId,
  source: FolderSource,
) : AnalyticsEvent("folder_card", "tapped", EventType.UI, source.screen) {
  override val properties = mapOf(
    "folder_id" to folderId.string,
    "source" to source.analyticsString,
  )
}
