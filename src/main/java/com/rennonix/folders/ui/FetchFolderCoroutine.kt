/*
 * Builds the folder screen's async view state from repository results. A successful folder becomes
 * a header and a list of cards and video items. It runs as a suspend extension on FolderViewModel
 * and reads that model's repository, resources, URL resolvers and user profile.
 * FetchFolderReference launches it in the view model's scope.
 */
package com.rennonix.folders.ui

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.rennonix.android.R
import com.rennonix.i18n.LocalizedMediumDateFormatter
import com.rennonix.videos.metadata.data.VideoMetadataRepository.FolderResult
import com.rennonix.videoslist.toFolderCards
import app.support.CommonUtils

/**
 * Each emission of observeFolder(folderId) goes through executeFlow and is mapped into
 * folderViewState, so loading, errors and content all land in that one field.
 */
@Suppress("MagicNumber")
internal suspend fun FolderViewModel.fetchFolder() {
    // Every emission is mapped again, so the view state follows later changes to this folder.
    val folderResultContent = videosMetadataRepository.observeFolder(folderId)
    executeFlow(folderResultContent) { folderResult ->
        copy(
            folderViewState =
                when (folderResult) {
                    // States without content pass straight through, and a transport failure keeps
                    // only its error.
                    Uninitialized -> Uninitialized
                    is Loading -> {
                        // A new Loading is created without a value, so earlier content is not
                        // carried along as a stale value.
                        Loading()
                    }
                    is Fail -> Fail(error = folderResult.error)
                    is Success -> {
                        // A successful fetch can still hold a repository-level failure, and that
                        // failure ends up as Fail just like a transport error.
                        when (val folderResultContent = folderResult()) {
                            is FolderResult.Success -> {
                                val folder = folderResultContent.folder
                                // The count text uses the folder's totalVideoCount, not the size
                                // of folder.videos.
                                val folderVideosCount =
                                    resources.getFormattedString(
                                        R.string.folder_videos_count,
                                        folder.totalVideoCount,
                                    )
                                val avatarUrlSource = folder.owner.avatarUrl
                                // A null or blank avatar URL gives a null ownerAvatarUrl, so a
                                // value of "  " yields null. Only a non-blank value goes through
                                // the CDN resolver.
                                val ownerAvatarUrl =
                                    avatarUrlSource
                                        ?.takeUnless { it.isBlank() }
                                        ?.let { cdnURLResolver.resolve(avatarUrlSource).toString() }
                                // The header date and the per-video dates each get their own
                                // formatter instance.
                                val dateFormatter = LocalizedMediumDateFormatter()
                                val videoDateFormatter = LocalizedMediumDateFormatter()

                                // The info line joins the formatted count and the medium-format
                                // update date with a middle dot, in the form "<count> · Updated
                                // <date>".
                                Success(
                                    FolderViewState(
                                        name = folder.name,
                                        info = "$folderVideosCount · Updated ${dateFormatter.format(folder.updatedAt)}",
                                        ownerDisplayName = folder.owner.displayName,
                                        ownerAvatarUrl = ownerAvatarUrl,
                                        contents =
                                            buildList {
                                                // Subfolder cards are added first and videos after
                                                // them, so contents lists folders before videos,
                                                // each group in source order.
                                                addAll(folder.subfolders.toFolderCards(resources))
                                                addAll(
                                                    folder.videos.map {
                                                        // Every video becomes a list item built with the
                                                        // shared video date formatter, the current user
                                                        // snapshot and both URL resolvers.
                                                        CommonUtils.buildVideoListItem(
                                                            video = it,
                                                            instantFormatter = videoDateFormatter,
                                                            currentUserSnapshot = userProfile,
                                                            assetUrlResolver = cdnURLResolver,
                                                            shareLinkUrlResolver = shareURLResolver,
                                                            stringResources = resources,
                                                        )
                                                    },
                                                )
                                            },
                                    ),
                                )
                            }
                            is FolderResult.Failure -> Fail(error = folderResultContent.error)
                        }
                    }
                },
        )
    }
}
