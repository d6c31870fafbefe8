/*
 * When invoked, files a CONTENT abuse report through the view model, naming the video owner's id
 * and display name, with the view model's video id and the video title as the reported content.
 */
package com.rennonix.videodetails.ui

import report.AbusiveContent
import report.ReportType

internal class ContentViewEventSender(private val videoDetailsViewModel: VideoDetailsViewModel, private val videoDetails: VideoDetailsViewState) : () -> Unit {
    override fun invoke() {
        videoDetailsViewModel.submitAbuseReport(
            reportType = ReportType.CONTENT,
            content = AbusiveContent(
                reportedUserId = videoDetails.ownerUserId,
                reportedUserName = videoDetails.ownerDisplayName,
                contentId = videoDetailsViewModel.videoId,
                content = videoDetails.title,
            ),
        )
    }
}
