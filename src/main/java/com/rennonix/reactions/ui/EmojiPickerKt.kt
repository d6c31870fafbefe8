/*
 * Builds a Compose emoji picker with a search bar and skin-tone selector on top. Below it, an
 * empty query shows a lazily scrolled grid grouped by category with a bottom row of category tabs,
 * and any other query shows a flat list of search results. Both views lay out emojis through
 * addEmojiRows, which turns a list into rows of equal-width cells. EmojiPicker works out each
 * category's item index itself, so that count must stay in step with how EmojiGrid emits a sticky
 * header plus rows, including the two-row cap on "FREQUENTLY USED" and the skipping of empty
 * categories. The first visible item picks the selected tab, and tapping a tab scrolls the shared
 * LazyListState.
 */
package com.rennonix.reactions.ui

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.zIndex
import com.rennonix.android.R
import com.rennonix.app.ui.adjustedFontSize
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.TabRowWithIndicator
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.EmojiCatalog
import com.rennonix.reactions.data.SkinTone
import kotlin.math.ceil
import kotlinx.coroutines.launch

/**
 * Adds one lazy item per row of emojis to the given list scope, so a caller computing item indexes
 * counts rows, not emojis. For example, 14 emojis at 6 per row give rows of 6, 6 and 2, and a
 * maxRows of 2 keeps only the first two rows (12 emojis). A null maxRows keeps every row.
 */
fun addEmojiRows(
    lazyList: LazyListScope,
    emojis: List<Emoji>,
    skinTone: SkinTone?,
    onAddReactionTapped: (String) -> Unit,
    numReactionsPerRow: Int,
    maxRows: Int?
) {
    // chunked requires numReactionsPerRow to be positive; Int.MAX_VALUE stands for "no cap" when
    // maxRows is null.
    val rows = emojis.chunked(numReactionsPerRow).take(maxRows ?: Int.MAX_VALUE)
    lazyList.items(rows) { emojiBatch ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            for (emoji in emojiBatch) {
                // The glyph is drawn with the skin tone applied, but the callback receives the
                // short name for that tone rather than the displayed string.
                EmojiButton(
                    emojiString = emoji.unifiedFor(skinTone, null),
                    onTapped = {
                        onAddReactionTapped(emoji.shortNameFor(skinTone))
                    },
                    fontSize = adjustedFontSize(28.sp),
                    modifier = Modifier
                        .size(cellSize)
                )
            }
            // Pad short rows so every row keeps the same cell layout
            val extraEmptyItems = numReactionsPerRow - emojiBatch.size
            // With the 14-emoji example, the last row holds 2 emojis and gets 4 spacers, so
            // SpaceBetween spreads it exactly like a full row instead of pushing its two cells to
            // the edges.
            repeat(extraEmptyItems) {
                Spacer(modifier = Modifier.size(cellSize))
            }
        }
    }
}

@Composable
fun EmojiPicker(
    emojisByCategory: Map<String, List<Emoji>>,
    skinTone: SkinTone?,
    onAddReactionTapped: (String) -> Unit,
    onSkinToneSelected: (SkinTone?) -> Unit,
    onQueryChanged: (String) -> Unit,
    onSearchFieldFocusGained: () -> Unit,
    emojiSearchResults: List<Emoji>
) {
    // The query is held here and survives configuration changes, and it decides between grid and
    // results. The results themselves come from the caller through emojiSearchResults, so the
    // caller must refresh them in response to onQueryChanged.
    val query = rememberSaveable { mutableStateOf("") }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The row width feeds both the rendered rows and the index arithmetic below, so rotating the
    // device recomputes every category's index.
    val numReactionsPerRow = if (isLandscape) 10 else 6
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Row index of each category's header; every category takes one header row plus its emoji rows
    var nextRowIndex = 0
    // mapValues visits entries in the map's own order, and EmojiGrid emits them in that same
    // order, which keeps these indexes aligned with the lazy items. Example in portrait (6 per
    // row): 8 frequently used emojis give 2 rows, so that header sits at 0; the next category,
    // with 13 emojis, starts at 3 and takes a header plus 3 rows, so the one after starts at 7.
    val rowIndexByCategory = emojisByCategory.mapValues { (category, emojis) ->
        var rowCount = ceil(emojis.size.toFloat() / numReactionsPerRow).toInt()
        if (category == "FREQUENTLY USED") {
            // Mirrors the maxRows of 2 that EmojiGrid passes for this category; changing one
            // without the other shifts every later index.
            rowCount = minOf(rowCount, 2)
        }
        val rowIndex = nextRowIndex
        // EmojiGrid renders no header for an empty category, so it takes no rows
        nextRowIndex += if (emojis.isEmpty()) 0 else rowCount + 1
        rowIndex
    }

    val onCategoryTapped: (String) -> Unit = { category ->
        coroutineScope.launch {
            // scrollToItem suspends, hence the launch. A category missing from the map does
            // nothing.
            rowIndexByCategory[category]?.let { listState.scrollToItem(it) }
        }
    }

    // Last category whose header is at or above the first visible row
    val currentCategory = remember(rowIndexByCategory) {
        // Reading firstVisibleItemIndex inside derivedStateOf means scrolling recomposes the tabs
        // only when the resulting category changes.
        derivedStateOf {
            val firstVisibleIndex = listState.firstVisibleItemIndex
            // Entries stay in map order, so the last match is the nearest header above. When an
            // empty category shares an index with the next one, the later, non-empty category
            // wins. An empty map yields null.
            rowIndexByCategory
                .mapNotNull { entry -> entry.key.takeIf { firstVisibleIndex >= entry.value } }
                .lastOrNull()
        }
    }

    Column {
        SearchBar(
            query = query.value,
            onQueryChanged = { newQuery ->
                query.value = newQuery
                onQueryChanged(newQuery)
            },
            onSearchFieldFocusGained = onSearchFieldFocusGained,
            skinTone = skinTone,
            onSkinToneSelected = onSkinToneSelected,
        )

        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(
            color = LocalColors.current.tertiaryLabel
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The grid and tabs are present only while the query is empty. Clearing the query shows
        // the grid again with the same listState, since that state is remembered in this
        // composable.
        if (query.value.isEmpty()) {
            EmojiGrid(
                listState = listState,
                emojisByCategory = emojisByCategory,
                skinTone = skinTone,
                onAddReactionTapped = onAddReactionTapped,
                numReactionsPerRow = numReactionsPerRow,
                modifier = Modifier.weight(1f),
            )
            CategoryTabs(
                categories = emojisByCategory.keys.toList(),
                onCategoryTapped = onCategoryTapped,
                currentCategory = currentCategory.value,
                isLandscape = isLandscape
            )
        } else {
            SearchResults(
                emojiSearchResults = emojiSearchResults,
                skinTone = skinTone,
                onAddReactionTapped = onAddReactionTapped,
                numReactionsPerRow = numReactionsPerRow
            )
        }
    }
}

/**
 * Keys must match the category names in emojisByCategory exactly; a category with no entry here
 * gets a tab with empty text.
 */
val categoryIcons = mapOf(
    "FREQUENTLY USED" to "🕓",
    "Smileys & Emotion" to "😀",
    "People & Body" to "👋",
    "Animals & Nature" to "🐻",
    "Food & Drink" to "🍔",
    "Travel & Places" to "🚀",
    "Activities" to "\u26bd\ufe0f",
    "Objects" to "💡",
    "Symbols" to "💕",
    "Flags" to "🎌"
)

@Composable
fun CategoryTabs(
    categories: List<String>,
    onCategoryTapped: (String) -> Unit,
    currentCategory: String?,
    isLandscape: Boolean
) {
    // indexOf returns -1 when currentCategory is null or not in the list.
    val selectedIndex = categories.indexOf(currentCategory)
    TabRowWithIndicator(
        modifier = Modifier
            .shadow(8.dp, CircleShape, clip = false)
            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)),
        selectedTabIndex = selectedIndex,
        indicator = { tabPositions ->
            CategoryTab(
                tabPositions = tabPositions,
                selectedTabIndex = selectedIndex,
                isLandscape = isLandscape
            )
        }
    ) {
        for (category in categories) {
            Tab(
                selected = category == currentCategory,
                onClick = { onCategoryTapped(category) },
                icon = {
                    Text(text = categoryIcons[category].orEmpty())
                }
            )
        }
    }
}

@Composable
fun CategoryTab(
    tabPositions: List<TabPosition>,
    selectedTabIndex: Int,
    isLandscape: Boolean
) {
    // Returns early with no indicator when the index is out of range, including -1.
    val tabPosition = tabPositions.getOrNull(selectedTabIndex) ?: return
    val indicatorOffset = with(TabRowDefaults) {
        Modifier.tabIndicatorOffset(tabPosition)
    }
    Box(
        modifier = indicatorOffset
            .zIndex(-1f)
            .fillMaxSize()
            .padding(horizontal = if (isLandscape) 8.dp else 4.dp, vertical = 8.dp)
            .clip(CircleShape)
            .background(LocalColors.current.accent)
    )
}

/**
 * stickyHeader is an experimental foundation API, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EmojiGrid(
    listState: LazyListState,
    emojisByCategory: Map<String, List<Emoji>>,
    skinTone: SkinTone?,
    onAddReactionTapped: (String) -> Unit,
    numReactionsPerRow: Int,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        for (entry in emojisByCategory.entries) {
            // Empty categories get neither a header nor rows. The index map in EmojiPicker relies
            // on this by adding no rows for them.
            if (entry.value.isNotEmpty()) {
                // The header is one lazy item that stays pinned at the top while its category's
                // rows scroll under it.
                stickyHeader {
                    SectionHeader(entry.key)
                }
                addEmojiRows(
                    lazyList = this,
                    emojis = entry.value,
                    skinTone = skinTone,
                    onAddReactionTapped = onAddReactionTapped,
                    numReactionsPerRow = numReactionsPerRow,
                    maxRows = if (entry.key == "FREQUENTLY USED") 2 else null,
                )
            }
        }
    }
}

@Composable
fun SectionHeader(
    title: String
) {
    // The opaque background hides rows that scroll beneath the pinned header.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.background)
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp),
            color = LocalColors.current.secondaryLabel,
            style = LocalTypography.current.footnote
        )
    }
}

@Composable
fun SearchResults(
    emojiSearchResults: List<Emoji>,
    skinTone: SkinTone?,
    onAddReactionTapped: (String) -> Unit,
    numReactionsPerRow: Int
) {
    // An empty result list shows the empty state rather than a blank list.
    if (emojiSearchResults.isEmpty()) {
        EmptyState()
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Results are not grouped by category, get no header and have no row cap.
            addEmojiRows(
                lazyList = this,
                emojis = emojiSearchResults,
                skinTone = skinTone,
                onAddReactionTapped = onAddReactionTapped,
                numReactionsPerRow = numReactionsPerRow,
                maxRows = null,
            )
        }
    }
}

@Composable
fun EmptyState() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.hole_emoji),
            style = LocalTypography.current.largeTitle
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.no_emojis_found),
            style = LocalTypography.current.smallHeadline
        )
    }
}

@Composable
fun SearchBar(
    query: String,
    onQueryChanged: (String) -> Unit,
    onSearchFieldFocusGained: () -> Unit,
    skinTone: SkinTone?,
    onSkinToneSelected: (SkinTone?) -> Unit
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val placeholder = stringResource(R.string.search_emojis)
        // Fully qualified because this function has the same simple name. Clearing routes through
        // onQueryChanged with an empty string, so both the local query and the caller are reset.
        com.rennonix.search.ui.SearchBar(
            Modifier.weight(1f),
            query,
            placeholder,
            onQueryChanged = onQueryChanged,
            onTextFieldFocusGained = onSearchFieldFocusGained,
            onClearQueryTapped = { onQueryChanged("") }
        )
        Spacer(modifier = Modifier.width(8.dp))
        SkinToneSelector(
            skinTone = skinTone,
            onSkinToneSelected = onSkinToneSelected
        )
    }
}

@Composable
fun SkinToneButton(
    skinTone: SkinTone?,
    onTapped: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false
) {
    // The accent circle marks the currently chosen tone in the popup; the toolbar button leaves
    // isSelected false.
    val buttonModifier = if (isSelected) {
        modifier
            .clip(CircleShape)
            .background(LocalColors.current.accent)
    } else {
        modifier
    }
    IconButton(
        onClick = onTapped,
        modifier = buttonModifier
    ) {
        // A null tone passes through to unifiedFor, which gives the hand glyph used for the "no
        // tone" option.
        Text(
            text = EmojiCatalog.handEmoji.unifiedFor(skinTone, null),
            fontSize = adjustedFontSize(28.sp),
        )
    }
}

@Composable
fun SkinToneSelector(
    skinTone: SkinTone?,
    onSkinToneSelected: (SkinTone?) -> Unit
) {
    var isSkinToneSelectorOpen by remember { mutableStateOf(false) }
    // The window position of the toolbar button, written on every layout pass and read by the
    // popup's position provider.
    var currentCoordinates by remember { mutableStateOf(IntOffset(0, 0)) }

    val positionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {
            // Centers the popup horizontally in the window and places it below the button's window
            // y by four thirds of its own height. Example: popup height 90 and button y 300 give
            // popupY = 120 + 300 = 420.
            val popupX = (windowSize.width - popupContentSize.width) / 2
            val popupY = popupContentSize.height * 4 / 3 + currentCoordinates.y
            // Close the selector once more than half of it would fall below the window
            if (popupY > windowSize.height - popupContentSize.height / 2) {
                isSkinToneSelectorOpen = false
            }
            return IntOffset(popupX, popupY)
        }
    }

    SkinToneButton(
        skinTone = skinTone,
        onTapped = { isSkinToneSelectorOpen = !isSkinToneSelectorOpen },
        modifier = Modifier.onGloballyPositioned { updatedTargetComposableCoordinates ->
            val (windowX, windowY) = if (updatedTargetComposableCoordinates.isAttached) {
                val position = updatedTargetComposableCoordinates.positionInWindow()
                position.x.toInt() to position.y.toInt()
            } else {
                0 to 0
            }
            currentCoordinates = IntOffset(windowX, windowY)
        }
    )
    if (isSkinToneSelectorOpen) {
        Popup(
            popupPositionProvider = positionProvider
        ) {
            Box(
                modifier = Modifier
                    .shadow(8.dp, CircleShape, clip = false)
                    .background(LocalColors.current.background, RoundedCornerShape(32.dp))
                    .padding(8.dp)
            ) {
                Row {
                    // The first option is the default hand with no tone, followed by one button
                    // per SkinTone entry in declaration order.
                    SkinToneButton(
                        skinTone = null,
                        onTapped = { onSkinToneSelected(null) },
                        isSelected = skinTone == null
                    )
                    for (tone in SkinTone.entries) {
                        Spacer(modifier = Modifier.width(8.dp))
                        SkinToneButton(
                            skinTone = tone,
                            onTapped = {
                                onSkinToneSelected(tone)
                                isSkinToneSelectorOpen = false
                            },
                            isSelected = skinTone == tone
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared by emoji buttons and padding spacers so short rows keep the same column positions; six
 * cells take 360dp in portrait.
 */
val cellSize = 60.dp
