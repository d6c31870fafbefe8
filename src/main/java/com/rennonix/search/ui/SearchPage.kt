/*
 * Builds the search page in Compose: a search bar with an optional cancel button and, below it,
 * either recent searches or an empty-state block before a search starts, or video or folder
 * results once it has started. SearchScreen reads each field of the view model's SearchViewState
 * and passes values and view model methods into SearchPageInternal. SearchPageInternal holds no
 * search state of its own. It only picks what to show from searchPageState, activeSearchType and
 * the PagingState of the chosen result type. Video results are drawn lazily and ask for more pages
 * through the paginator; folder results are composed all at once. Taps on results go back to the
 * caller's callbacks, and folder taps are also logged to analytics.
 */
package com.rennonix.search.ui

import analytics.LocalAnalyticsLogger
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.analytics.FolderCardEvent
import com.rennonix.analytics.FolderSource
import com.rennonix.analytics.VideoCardEvent
import com.rennonix.android.R
import com.rennonix.common.FolderId
import com.rennonix.commonui.InfoBlock
import com.rennonix.commonui.ErrorPage
import com.rennonix.commonui.HighlightSpanStyle
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.annotatedText
import com.rennonix.commonui.iconInlineContent
import com.rennonix.commonui.withPaginator
import com.rennonix.paging.PagingState
import com.rennonix.videos.ui.VideoPlaceholder
import com.rennonix.videos.ui.VideoThumbnail as VideoPreviewThumbnail

/**
 * Draws one folder result as a clickable row: a fixed folder icon, the folder name, and a line of
 * highlighted info text that may hold inline folder-type icons.
 */
@Composable
private fun SearchResultCard(
    searchResult: FolderSearchResultViewState,
    onTapped: () -> Unit,
) {
    // Read during composition because CompositionLocals cannot be read inside the click lambda.
    val analyticsLogger = LocalAnalyticsLogger.current
    val colors = LoomTheme.colors
    Row(
        modifier = Modifier
            .background(colors.surface)
            .fillMaxWidth()
            .semantics { testTag = "FOLDER_SEARCH_RESULT" }
            .clickable {
                // The caller's callback runs before the analytics event, so both happen on the
                // same click, and the event always records the SEARCH source.
                onTapped()
                analyticsLogger.log(FolderCardEvent(searchResult.folderId, FolderSource.SEARCH))
            },
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_folder_circle),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterVertically),
        )

        Spacer(Modifier.width(16.dp))

        Column {
            Text(
                text = searchResult.name,
                style = LoomTheme.typography.sBold,
            )

            // The two map keys are the ids that inline placeholders in the annotated info text can
            // refer to. An id missing from this map gets no icon, so the keys must match the ids
            // the info text uses.
            Text(
                text = annotatedText(searchResult.info, HighlightSpanStyle),
                inlineContent = mapOf(
                    "space_folder_icon" to iconInlineContent(
                        R.drawable.ic_space_folder,
                        14.sp,
                        LoomTheme.colors.iconSubtle,
                    ),
                    "my_library_folder_icon" to iconInlineContent(
                        R.drawable.ic_my_library_folder,
                        14.sp,
                        LoomTheme.colors.iconSubtle,
                    ),
                ),
                style = LoomTheme.typography.xsBook,
            )
        }
    }
}

/**
 * Lays out folder results as cards separated by dividers, with 8dp on each side of every divider.
 */
@Composable
fun FolderResultsList(
    results: List<FolderSearchResultViewState>,
    onFolderCardTapped: (FolderId) -> Unit,
) {
    // verticalScroll measures every child, so the cost of this layout grows with the number of
    // folder results.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        // Every folder result is composed eagerly in a scrolling Column. Unlike VideoResultsList, this
        // list has no paging hook.
        results.forEach { result ->
            SearchResultCard(result) { onFolderCardTapped(result.folderId) }

            // The divider follows every card, including the last one, so the list ends with a
            // divider.
            Spacer(Modifier.height(8.dp))
            HorizontalDivider(
                color = LoomTheme.colors.divider,
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Picks between the no-results block and the folder list for a successful folder search.
 */
@Composable
private fun FolderResultsContent(
    list: List<FolderSearchResultViewState>,
    onFolderCardTapped: (FolderId) -> Unit,
) {
    // An empty but successful result list shows the no-results block rather than an empty scroll
    // area.
    if (list.isEmpty()) {
        InfoBlock(
            icon = R.drawable.ic_search_no_results,
            title = stringResource(R.string.search_no_results_screen_title),
            subtitle = stringResource(R.string.search_no_results_screen_subtitle),
        )
    } else {
        FolderResultsList(
            results = list,
            onFolderCardTapped = onFolderCardTapped,
        )
    }
}

/**
 * Shows the recent search terms under a title row that has a clear-all button. Tapping a term
 * hands that string to onTapped.
 */
@Composable
private fun RecentSearches(
    recents: List<String>,
    onTapped: (String) -> Unit,
    onClearAllTapped: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the title take all the width the clear-all button leaves, which
            // pushes the button to the end of the row.
            Text(
                text = stringResource(R.string.recent_searches_title),
                modifier = Modifier.weight(1f),
                style = LoomTheme.typography.heading.copy(
                    color = LoomTheme.colors.textSecondary,
                    fontSize = 16.sp,
                ),
            )

            TextButton(
                onClick = onClearAllTapped,
                modifier = Modifier.semantics { testTag = "CLEAR_ALL_RECENTS_BUTTON" },
            ) {
                Text(text = stringResource(R.string.recent_searches_clear_all))
            }
        }

        Spacer(Modifier.height(8.dp))

        // Recent terms are listed with no key, so Compose tracks each row by its position in the
        // list.
        LazyColumn {
            items(recents) { recent ->
                Text(
                    text = recent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onTapped(recent) }
                        .padding(vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * Error page shared by both result types. Its reload button calls the given callback, which
 * SearchPageInternal wires to reloading the last query.
 */
@Composable
private fun SearchErrorState(
    onReloadTapped: () -> Unit,
) {
    ErrorPage(
        image = {
            Image(
                painter = painterResource(id = R.drawable.ic_search_unable_to_load),
                contentDescription = null,
            )
        },
        titleId = R.string.search_unable_to_load_error_title,
        errorMessageId = R.string.search_unable_to_load_error_subtitle,
        onReload = onReloadTapped,
    )
}

/**
 * Connects SearchViewModel to SearchPageInternal: it collects state fields and forwards view model
 * methods as callbacks.
 */
@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    onVideoCardTapped: (String) -> Unit,
    onFolderCardTapped: (FolderId) -> Unit,
    onStateChanged: (SearchState) -> Unit,
) {
    // Each collectAsState call reads one property of SearchViewState, so each delegated value
    // changes only when its own field changes.
    val videosResultsViewState by viewModel.collectAsState(SearchViewState::videosResultsViewState)
    val foldersResultsViewState by viewModel.collectAsState(SearchViewState::foldersResultsViewState)
    val query by viewModel.collectAsState(SearchViewState::query)
    val searchPageState by viewModel.collectAsState(SearchViewState::searchPageState)
    val showCancelButton by viewModel.collectAsState(SearchViewState::showCancelButton)
    val showLoadingSpinner by viewModel.collectAsState(SearchViewState::showLoadingSpinner)
    val recentSearches by viewModel.collectAsState(SearchViewState::recentSearches)
    val activeSearchType by viewModel.collectAsState(SearchViewState::activeSearchType)

    // The back press is taken only during an active search, where it deactivates the search. In
    // every other state the back press goes on to outer handlers.
    BackHandler(enabled = searchPageState == SearchState.ACTIVE_SEARCH) {
        viewModel.deactivate()
    }

    SearchPageInternal(
        searchPageState = searchPageState,
        queryString = query,
        videoResultsViewState = videosResultsViewState,
        folderResultsViewState = foldersResultsViewState,
        recentSearches = recentSearches,
        showCancelButton = showCancelButton,
        showLoadingSpinner = showLoadingSpinner,
        onVideoCardTapped = onVideoCardTapped,
        onFolderCardTapped = onFolderCardTapped,
        onStateChanged = onStateChanged,
        onQueryChanged = viewModel::updateQuery,
        clearQuery = viewModel::clearQuery,
        onActivate = viewModel::activate,
        onDeactivate = viewModel::deactivate,
        loadMoreSearchResults = viewModel::loadMoreSearchResults,
        reload = viewModel::reloadLastQuery,
        clearRecents = viewModel::clearRecents,
        activeSearchType = activeSearchType,
        setActiveSearchType = viewModel::setActiveSearchType,
    )
}

/**
 * Stateless search page. All data comes in as parameters and every user action goes out through a
 * callback, which lets it be composed without a view model.
 */
@Suppress("LongParameterList")
@Composable
fun SearchPageInternal(
    searchPageState: SearchState,
    queryString: String,
    videoResultsViewState: PagingState<VideoSearchResultViewState>,
    folderResultsViewState: PagingState<FolderSearchResultViewState>,
    recentSearches: List<String>,
    showCancelButton: Boolean,
    showLoadingSpinner: Boolean,
    onVideoCardTapped: (String) -> Unit,
    onFolderCardTapped: (FolderId) -> Unit,
    onStateChanged: (SearchState) -> Unit,
    onQueryChanged: (String) -> Unit,
    clearQuery: () -> Unit,
    onActivate: () -> Unit,
    onDeactivate: () -> Unit,
    loadMoreSearchResults: () -> Unit,
    reload: () -> Unit,
    clearRecents: () -> Unit,
    activeSearchType: SearchType,
    setActiveSearchType: (SearchType) -> Unit,
) {
    // remember keeps one FocusRequester across recompositions; it is attached to the search bar
    // below.
    val searchFocusRequester = remember { FocusRequester() }

    val focusManager = LocalFocusManager.current

    // Keyed on searchPageState, so it runs once on first composition and again on each change. It
    // reports the new state to the caller and, on a return to INITIAL, clears focus from the
    // search field.
    LaunchedEffect(searchPageState) {
        onStateChanged(searchPageState)
        if (searchPageState == SearchState.INITIAL) {
            focusManager.clearFocus()
        }
    }

    Column {
        // Visible only in INITIAL, and it animates in and out as the page leaves or returns to
        // that state.
        AnimatedVisibility(
            visible = searchPageState == SearchState.INITIAL,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Box(Modifier.fillMaxWidth())
        }

        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val placeholder = stringResource(R.string.search_input_placeholder)
            // SearchBar takes its arguments by position, so the order of query, placeholder,
            // spinner flag and the three callbacks must match its parameter list.
            SearchBar(
                Modifier
                    .defaultMinSize(minHeight = 46.dp)
                    .weight(1f)
                    .focusRequester(searchFocusRequester),
                queryString,
                placeholder,
                showLoadingSpinner,
                onQueryChanged,
                onActivate,
                clearQuery,
            )

            // The cancel button follows showCancelButton alone, not searchPageState. It calls
            // onDeactivate, the same action the back handler uses.
            AnimatedVisibility(visible = showCancelButton) {
                TextButton(
                    onClick = onDeactivate,
                    modifier = Modifier.semantics { testTag = "CANCEL_SEARCH_BUTTON" },
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
        }

        // INITIAL shows recent searches or the initial info block. Every other SearchState shows
        // the results area.
        if (searchPageState == SearchState.INITIAL) {
            if (recentSearches.isEmpty()) {
                InfoBlock(
                    icon = R.drawable.ic_search_initial,
                    title = stringResource(R.string.search_initial_screen_title),
                    subtitle = stringResource(R.string.search_initial_screen_subtitle),
                )
            } else {
                // Tapping a recent term first activates the search and then sets the query to that
                // term, so the search runs with the tapped text.
                RecentSearches(
                    recentSearches,
                    { term ->
                        onActivate()
                        onQueryChanged(term)
                    },
                    clearRecents
                )
            }
        } else {
            // A Box is used so the type selector can be drawn over the results, aligned to the
            // bottom centre.
            Box(modifier = Modifier.fillMaxSize()) {
                if (activeSearchType == SearchType.VIDEOS) {
                    // Only Success and Fail draw anything here. Any other PagingState leaves the
                    // results area empty while the selector stays visible.
                    when (videoResultsViewState) {
                        is PagingState.Success -> {
                            VideoResultsContent(
                                results = videoResultsViewState.elements,
                                onVideoCardTapped = onVideoCardTapped,
                                loadMoreSearchResults = loadMoreSearchResults,
                            )
                        }

                        is PagingState.Fail -> {
                            SearchErrorState(reload)
                        }

                        else -> {}
                    }
                } else {
                    // Reached for every type other than VIDEOS, so any other SearchType shows
                    // folder results.
                    when (folderResultsViewState) {
                        is PagingState.Success -> {
                            FolderResultsContent(
                                folderResultsViewState.elements,
                                onFolderCardTapped = onFolderCardTapped,
                            )
                        }

                        is PagingState.Fail -> {
                            SearchErrorState(reload)
                        }

                        else -> {}
                    }
                }

                // Drawn after the content in the same Box, so it sits on top of the results. Each
                // button asks the view model to switch types rather than changing anything
                // locally.
                SearchTypeSelector(
                    activeType = activeSearchType,
                    onClickVideos = { setActiveSearchType(SearchType.VIDEOS) },
                    onClickFolders = { setActiveSearchType(SearchType.FOLDERS) },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(SearchTypeSelectorPadding),
                )
            }
        }
    }
}

/**
 * Lazily lists video results and wires the list's scroll state to the paginator so more pages can
 * be requested.
 */
@Composable
fun VideoResultsList(
    results: List<VideoSearchResultViewState>,
    onVideoCardTapped: (String) -> Unit,
    loadMoreSearchResults: () -> Unit,
) {
    // The threshold of 10 rows is passed to withPaginator along with the current result count.
    val minVisibleRowsBeforePagination = 10

    val listState = rememberLazyListState()

    // Called on each composition with the latest results.size, so the paginator sees the new count
    // after each page is added.
    listState.withPaginator(
        results.size,
        minVisibleRowsBeforePagination,
        loadMoreSearchResults,
    )

    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
            start = 24.dp,
            top = 16.dp,
            end = 24.dp,
            bottom = 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items have no key, so Compose tracks each card by its position in the list.
        items(results) { result ->
            VideoCard(result, onVideoCardTapped)
        }
    }

}

/**
 * Picks between the no-results block and the video list for a successful video search. It uses the
 * same empty-state strings as the folder results.
 */
@Composable
private fun VideoResultsContent(
    results: List<VideoSearchResultViewState>,
    onVideoCardTapped: (String) -> Unit,
    loadMoreSearchResults: () -> Unit,
) {
    if (results.isEmpty()) {
        InfoBlock(
            icon = R.drawable.ic_search_no_results,
            title = stringResource(R.string.search_no_results_screen_title),
            subtitle = stringResource(R.string.search_no_results_screen_subtitle),
        )
    } else {
        VideoResultsList(
            results = results,
            onVideoCardTapped = onVideoCardTapped,
            loadMoreSearchResults = loadMoreSearchResults,
        )
    }
}

/**
 * Expression-bodied composable that returns a Row: an icon from the given resource id followed by
 * highlighted text, both tinted with the tertiary text colour.
 */
@Composable
internal fun FolderItem(info: AdditionalMatchInfoViewState) = Row(
    verticalAlignment = Alignment.CenterVertically,
) {
    Icon(
        painter = painterResource(id = info.icon),
        contentDescription = null,
        tint = LoomTheme.colors.textTertiary,
    )

    Spacer(Modifier.width(6.dp))

    Text(
        text = annotatedText(info.message, HighlightSpanStyle),
        modifier = Modifier.padding(bottom = 2.dp),
        style = LoomTheme.typography.body.copy(
            color = LoomTheme.colors.textTertiary,
            fontSize = 14.sp,
        ),
    )
}

/**
 * Chooses the placeholder when there is no thumbnail URL. The same modifier goes to both branches,
 * so the placeholder takes the thumbnail's size and position.
 */
@Composable
internal fun VideoThumbnail(
    url: String?,
    modifier: Modifier,
) {
    if (url == null) {
        VideoPlaceholder(modifier = modifier)
    } else {
        // VideoPreviewThumbnail is the imported VideoThumbnail under an alias, which avoids a
        // clash with this function's own name.
        VideoPreviewThumbnail(thumbnailUrl = url, modifier = modifier)
    }
}
