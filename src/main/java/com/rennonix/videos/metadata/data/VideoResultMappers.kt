/*
 * Each mapper checks in a fixed order whether the video is private, password protected, missing or
 * a regular user video, and the first match decides the result. The two URL mappers share one
 * credential rule: signed credentials are built only when Signature, KeyPairId, Policy and Expires
 * are all present. Otherwise the URL is still returned, with null credentials. toVideo is shared
 * by mapVideoFull and FolderMapper.
 */
package com.rennonix.videos.metadata.data

import com.rennonix.android.GetRawCdnUrlQuery
import com.rennonix.android.GetTranscodedVideoUrlQuery
import com.rennonix.android.GetVideoQuery
import com.rennonix.android.FetchVideoTranscriptQuery
import com.rennonix.api.ApiResult
import app.folders.VideoPreviewData

/**
 * Maps graphql responses to internal data classes
 */
internal object VideoResultMappers {
    /**
     * A null video falls through the safe calls to Missing, because asRegularUserVideo then reads
     * as null.
     */
    fun mapVideoDetails(details: ApiResult.Success<GetTranscodedVideoUrlQuery.Data>): VideoWebDataSource.TranscodedUrlResult {
        val data = details.value.video
        return when {
            data?.asPrivateVideo != null -> VideoWebDataSource.TranscodedUrlResult.PrivateVideo
            data?.asVideoPasswordMissingOrIncorrect != null -> VideoWebDataSource.TranscodedUrlResult.PasswordRequired
            data?.asRegularUserVideo == null -> VideoWebDataSource.TranscodedUrlResult.Missing
            else -> {
                // A regular video without a transcoded CDN URL is still reported as Missing.
                val transcodedUrl = data.asRegularUserVideo?.transcodedCdnUrl
                    ?: return VideoWebDataSource.TranscodedUrlResult.Missing
                // The credential parts are read into locals so the null check below smart-casts
                // them for the constructor.
                val credentials = transcodedUrl.credentials
                val signature = credentials.Signature
                val keyPairId = credentials.KeyPairId
                val policy = credentials.Policy
                val expiration = credentials.Expires
                VideoWebDataSource.TranscodedUrlResult.Success(
                    DownloadInfo(
                        url = transcodedUrl.url,
                        credentials = if (signature == null || keyPairId == null || policy == null || expiration == null) {
                            null
                        } else {
                            // Expires is converted to Long before being multiplied by 1000, so the
                            // product is computed in Long; for example, 90 becomes 90000.
                            SignedUrlCredentials.CloudFrontCredentials(
                                signature = signature,
                                keyPairId = keyPairId,
                                policy = policy,
                                expires = expiration.toLong() * 1000
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * Follows the same chain as mapVideoDetails but for the raw CDN URL and StreamingInfo. A null
     * video is tested explicitly first; either way the result for it is Missing.
     */
    fun mapVideoSummary(details: ApiResult.Success<GetRawCdnUrlQuery.Data>): VideoWebDataSource.RawCdnUrlResult {
        val data = details.value.video
        return when {
            data == null -> VideoWebDataSource.RawCdnUrlResult.Missing
            data.asPrivateVideo != null -> VideoWebDataSource.RawCdnUrlResult.PrivateVideo
            data.asVideoPasswordMissingOrIncorrect != null -> VideoWebDataSource.RawCdnUrlResult.PasswordRequired
            data.asRegularUserVideo == null -> VideoWebDataSource.RawCdnUrlResult.Missing
            else -> {
                // A regular video with no raw CDN URL also gives Missing.
                val rawUrl = data.asRegularUserVideo?.rawCdnUrl ?: return VideoWebDataSource.RawCdnUrlResult.Missing
                val credentials = rawUrl.credentials
                VideoWebDataSource.RawCdnUrlResult.Success(
                    StreamingInfo(
                        url = rawUrl.url,
                        credentials = if (credentials.Signature == null || credentials.KeyPairId == null || credentials.Policy == null || credentials.Expires == null) {
                            null
                        } else {
                            // The non-null assertions rely on the check just above, which reads
                            // the same properties; Expires gets the same multiply by 1000.
                            SignedUrlCredentials.CloudFrontCredentials(
                                signature = credentials.Signature!!,
                                keyPairId = credentials.KeyPairId!!,
                                policy = credentials.Policy!!,
                                expires = credentials.Expires!!.toLong() * 1000
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * Here a null video gives Error rather than Missing, and there is no Missing branch. Anything
     * neither private nor password protected is treated as a regular user video.
     */
    fun mapVideoFull(details: ApiResult.Success<GetVideoQuery.GetVideoData>): VideoWebDataSource.VideoResult {
        val result = details.value.video
            ?: return VideoWebDataSource.VideoResult.Error(Throwable("Received null video"))
        return when {
            result.asPrivateVideo != null -> VideoWebDataSource.VideoResult.PrivateVideo
            result.asVideoPasswordMissingOrIncorrect != null -> VideoWebDataSource.VideoResult.PasswordRequired
            else -> {
                // checkNotNull throws IllegalStateException when the video has none of the
                // expected shapes, so an unexpected response fails here instead of producing a
                // result.
                val viewData = checkNotNull(result.asRegularUserVideo).fragments.videoViewData
                // A CTA is built only when both url and text are present; its enabled flag is
                // copied as is.
                val cta = viewData.cta
                val ctaUrl = cta.url
                val ctaText = cta.text
                // Null tags are dropped and a missing tag list becomes empty. Null transcript
                // phrases are skipped, each phrase pairs ts with its value, and a missing phrase
                // list becomes empty.
                VideoWebDataSource.VideoResult.Success(
                    video = Video(
                        videoPreviewData = viewData.fragments.videoPreviewData.toVideo(),
                        downloadEnabled = viewData.download_enabled,
                        commentsEnabled = viewData.comments_enabled,
                        cta = if (ctaUrl == null || ctaText == null) {
                            null
                        } else {
                            CTA(
                                url = ctaUrl,
                                text = ctaText,
                                enabled = cta.enabled
                            )
                        },
                        description = viewData.description,
                        tags = viewData.tags.orEmpty().mapNotNull { it ?: null },
                        os = viewData.video_properties.os,
                        recordingVersion = viewData.video_properties.recording_version?.rawValue,
                        transcriptPhrases = viewData.transcript_phrases?.mapNotNull { phrase ->
                            phrase?.let { TranscriptPhrase(it.ts, it.value) }
                        } ?: emptyList()
                    )
                )
            }
        }
    }

    /**
     * Gives Success only when the response has the transcript details shape and
     * captions_source_url is set; any other shape or a null URL gives Missing.
     */
    fun mapShareLink(details: ApiResult.Success<FetchVideoTranscriptQuery.Data>): VideoWebDataSource.ShareLinkResult {
        return details.value.fetchVideoTranscript.asVideoTranscriptDetails?.captions_source_url?.let {
            VideoWebDataSource.ShareLinkResult.Success(it)
        } ?: VideoWebDataSource.ShareLinkResult.Missing
    }

    fun VideoPreviewData.toVideo(): VideoMetadata {
        // Duration takes source_duration, then playable_duration, then 0.0, and truncates, so 12.9
        // becomes 12. Viewer names join the non-null first and last names with a space, and each
        // viewer gets a null id. Viewers are empty when views or named is null, and missing counts
        // become 0.
        return VideoMetadata(
            id = id,
            name = name,
            createdAt = createdAt,
            complete = complete,
            owner = VideoOwner(
                owner.id,
                owner.first_name,
                owner.last_name,
                owner.email,
                owner.avatars.firstOrNull()?.iosThumb
            ),
            thumbnail = VideoThumbnails(thumbnails.full, thumbnails.default),
            viewers = views?.named?.map { viewer ->
                VideoViewer(null, listOfNotNull(viewer.firstName, viewer.lastName).joinToString(" "), viewer.avatar)
            } ?: emptyList(),
            totalComments = commentCount ?: 0,
            totalReactions = emojiCount ?: 0,
            totalViews = views?.total ?: 0,
            durationInSeconds = (source_duration ?: playable_duration ?: 0.0).toInt(),
            lastWatchTime = lastWatchTime,
            onWatchLater = isOnWatchLater
        )
    }
}
