/*
 * Display-ready data for one video result; match hint and thumbnail may be absent.
 */
package com.rennonix.search.ui

data class VideoSearchResultViewState(
    val videoId: String,
    val title: String,
    val info: String,
    val additionalMatchInfo: AdditionalMatchInfoViewState?,
    val thumbnail: String?
)
