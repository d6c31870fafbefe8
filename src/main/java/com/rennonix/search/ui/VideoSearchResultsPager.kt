/*
 * Loads video search results for one fixed query, a cursor page at a time, and turns each
 * repository match into a VideoSearchResultViewState. Each load makes one repository call with the
 * page size and the given cursor. It maps every match into a title, an info line, an optional
 * match hint and a resolved thumbnail URL. It then emits a single Success or Error page through a
 * one-element flow. The coroutine scope is handed to the CursorBasedPager base.
 */
package com.rennonix.search.ui

import com.rennonix.android.R
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.CursorBasedPager
import com.rennonix.paging.CursorBasedPager.CursorPageResult
import com.rennonix.search.data.SearchFieldType
import com.rennonix.search.data.SearchRepository
import app.config.UrlResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.math.ceil
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class VideoSearchResultsPager(
    coroutineScope: CoroutineScope,
    private val searchRepository: SearchRepository,
    private val cdnURLResolver: UrlResolver,
    private val resources: StringResources,
    private val dateTimePresenter: InstantFormatter,
    private val query: String,
) : CursorBasedPager<VideoSearchResultViewState>(coroutineScope) {
    /**
     * Sent as first on every call, so each page requests 50 matches from the repository.
     */
    private val pageSize = 50

    /**
     * The cursor goes straight through as the repository's after argument, null included; the
     * returned flow emits exactly one page result and completes.
     */
    override suspend fun loadCursorPage(cursor: String?): Flow<CursorPageResult<VideoSearchResultViewState>> {
        return flowOf(
            when (
                val result =
                    searchRepository.searchVideos(
                        query = query,
                        first = pageSize,
                        after = cursor,
                    )
            ) {
                is SearchRepository.VideoSearchResult.Success ->
                    result.videoMatches
                        .map { searchVideoMatch ->
                            val fieldMap = searchVideoMatch.matchedFields.associateBy { it.type }

                            // Matched fields are keyed by type, so if a type appears twice only
                            // the last is kept. Matched title or owner text replaces the plain
                            // value. The info line is owner, date and minutes joined by middle
                            // dots. Minutes are rounded up: 61 seconds is about 1.02 minutes, ceil
                            // gives 2, and that value both picks the plural form and fills the
                            // format. A null or blank thumbnail gives null; any other thumbnail is
                            // resolved to a full URL string.
                            VideoSearchResultViewState(
                                videoId = searchVideoMatch.videoId,
                                title = fieldMap[SearchFieldType.TITLE]?.multiLineText() ?: searchVideoMatch.videoTitle,
                                info =
                                    "${fieldMap[SearchFieldType.OWNER_NAME]?.multiLineText()
                                        ?: searchVideoMatch.ownerDisplayName} " +
                                        "\u00B7 " +
                                        "${dateTimePresenter.format(searchVideoMatch.createdAt)} \u00B7 " +
                                        resources.getQuantityFormattedString(
                                            R.plurals.short_minutes,
                                            ceil(searchVideoMatch.durationInSecs.seconds.toDouble(DurationUnit.MINUTES)).toInt(),
                                            ceil(searchVideoMatch.durationInSecs.seconds.toDouble(DurationUnit.MINUTES)).toInt(),
                                        ),
                                additionalMatchInfo =
                                    if (fieldMap.containsKey(SearchFieldType.TRANSCRIPT_TEXT)) {
                                        // A transcript match wins over tags and folder name, so
                                        // each result carries at most one hint.
                                        AdditionalMatchInfoViewState(
                                            icon = R.drawable.ic_transcript,
                                            message = resources.getString(R.string.mentioned_in_transcript),
                                        )
                                    } else {
                                        // Each tag chunk contributes its text; with no TAGS field
                                        // the list is empty and the tag branch is skipped.
                                        val tags = fieldMap.get(SearchFieldType.TAGS)?.chunks?.map { it.text } ?: emptyList()
                                        if (tags.isNotEmpty()) {
                                            AdditionalMatchInfoViewState(
                                                icon = R.drawable.ic_tag,
                                                message =
                                                    if (tags.count() == 1) {
                                                        "#${tags.first()}"
                                                    } else {
                                                        // With several tags, the first is shown with a hash
                                                        // and the rest are counted: three tags give a count
                                                        // of 2, used both to pick the plural and as a format
                                                        // argument.
                                                        resources.getQuantityFormattedString(
                                                            R.plurals.tags,
                                                            tags.count() - 1,
                                                            "#${tags.first()}",
                                                            tags.count() - 1,
                                                        )
                                                    },
                                            )
                                        } else {
                                            // The folder name is the last fallback; with no folder
                                            // match either, additionalMatchInfo is null.
                                            fieldMap[SearchFieldType.FOLDER_NAME]?.let {
                                                AdditionalMatchInfoViewState(
                                                    icon = R.drawable.ic_folder,
                                                    message = it.multiLineText(),
                                                )
                                            }
                                        }
                                    },
                                thumbnail = searchVideoMatch.thumbnail?.takeIf { it.isNotBlank() }?.let { thumbnail ->
                                    cdnURLResolver.resolve(thumbnail).toString()
                                },
                            )
                        }.let { videoSearchResults ->
                            CursorPageResult.Success(
                                elements = ArrayList(videoSearchResults),
                                nextCursor = result.nextPageToken,
                                hasNextPage = result.hasMore,
                            )
                        }

                is SearchRepository.VideoSearchResult.Error -> {
                    // The repository's error passes through unchanged, and no elements are emitted
                    // for this page.
                    CursorPageResult.Error(
                        result.error,
                    )
                }
            }
        )
    }
}
