/*
 * Holds the comment input's state: the text, whether send is enabled, which record-a-reply buttons
 * show, and the @-mention contact matches. Text edits and recording-state updates from the
 * screen-recording client both recompute button visibility, sharing the isRecording flag between
 * them. Contact queries go through an optional debouncer that builds a contacts pager per query
 * and writes paging results back into state. With no contacts repository there is no debouncer, so
 * contact search calls do nothing and the reply buttons stay at DEFAULT. Mavericks creates
 * instances through the companion, which reaches the assisted factory via the activity's
 * dependencies.
 */
package com.rennonix.comments.ui.input

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.contacts.data.ContactsRepository
import com.rennonix.contacts.ui.ContactViewState
import com.rennonix.contacts.ui.ContactsSearchResultsPager
import com.rennonix.paging.PagingController
import com.rennonix.paging.PagingState
import com.rennonix.search.ui.RealSearchQueryDebouncer
import com.rennonix.search.ui.SearchActions
import com.rennonix.search.ui.SearchTapHandler
import app.config.DeviceInfo
import app.config.UrlResolver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.keyevent.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recording.RecordingState
import screenrecording.ScreenRecordingClient

/** A [MavericksViewModel] which backs the comment input widget. */
internal class CommentInputViewModel @AssistedInject constructor(
    @Assisted initialState: CommentInputViewState,
    private val contactsRepository: ContactsRepository?,
    private val cdnURLResolver: UrlResolver,
    private val screenRecordingClient: ScreenRecordingClient,
    contactQueryDebouncerFactory: (
        CoroutineScope,
        (String) -> PagingController<ContactViewState>,
        (PagingState<ContactViewState>) -> Unit
    ) -> SearchActions<ContactViewState>,
    private val deviceInfo: DeviceInfo
) : MavericksViewModel<CommentInputViewState>(initialState) {

    /**
     * Dagger assisted factory; only the initial state is passed in, and every other constructor
     * argument is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: CommentInputViewState): CommentInputViewModel
    }

    companion object : MavericksViewModelFactory<CommentInputViewModel, CommentInputViewState> {

        /**
         * Default contact search wiring: an empty query still searches, and queries are not
         * recorded anywhere.
         */
        val defaultContactQueryDebouncerFactory: (
            CoroutineScope,
            (String) -> PagingController<ContactViewState>,
            (PagingState<ContactViewState>) -> Unit
        ) -> SearchActions<ContactViewState> = { coroutineScope, resultsPageFactory, onViewStateAvailable ->
            RealSearchQueryDebouncer(
                coroutineScope,
                resultsPageFactory,
                onViewStateAvailable,
                clearOnEmptyQuery = false,
                onQueryChanged = SearchTapHandler.instance,
            )
        }

        /**
         * The cast throws ClassCastException if the object found does not implement
         * CommentInputDependencies.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: CommentInputViewState
        ): CommentInputViewModel {
            val activity = viewModelContext.activity
            // Prefer the activity's own component and fall back to the application-wide one.
            val dependencies = (ComposeUtils.findReleasable(activity)
                ?: ComposeUtils.requireDependencies(activity)) as CommentInputDependencies
            return dependencies
                .commentInputViewModelFactory()
                .create(state)
        }
    }

    /**
     * Written only by the recording-state collector and read by onContentChanged, so button
     * visibility from text edits reflects the latest recording state.
     */
    private var isRecording = false

    /**
     * Null when there is no contacts repository, which makes every contact search call below a
     * no-op.
     */
    private val contactQueryDebouncer: SearchActions<ContactViewState>? = contactsRepository?.let {
        contactQueryDebouncerFactory(
            viewModelScope,
            ::createSearchResultsPagerFor,
            ::onPagingViewStateAvailable
        )
    }

    /**
     * Runs after the debouncer property above is initialised, because Kotlin runs property
     * initialisers and init blocks in declaration order.
     */
    init {
        contactQueryDebouncer?.clearSearch()

        viewModelScope.launch {
            screenRecordingClient.recordingStateFlow()
                .collect {
                    // This visibility rule must match the one in onContentChanged. For example,
                    // empty content, not recording and a repository present shows video reply,
                    // while content "hi" gives DEFAULT.
                    isRecording = it == RecordingState.RECORDING
                    setState {
                        copy(
                            recordAReplyButtonsVisibility = if (content.isBlank() && !isRecording && contactsRepository != null) {
                                RecordAReplyButtonsVisibility(
                                    showVideoReply = true,
                                    showAudioReply = with(MiscUtils) { deviceInfo.isNotXiaomi() }
                                )
                            } else RecordAReplyButtonsVisibility.DEFAULT
                        )
                    }
                }
        }
    }

    /**
     * Called by the debouncer once per query; the checkNotNull holds because the debouncer only
     * exists when the repository is non-null.
     */
    private fun createSearchResultsPagerFor(query: String): PagingController<ContactViewState> {
        return ContactsSearchResultsPager(
            viewModelScope,
            checkNotNull(contactsRepository),
            cdnURLResolver,
            query
        )
    }

    /**
     * Success replaces the matches and shows the list, Fail clears them through
     * ResetContactsReducer, and any other paging state leaves the view state unchanged.
     */
    private fun onPagingViewStateAvailable(pagingViewState: PagingState<ContactViewState>) {
        when (pagingViewState) {
            is PagingState.Success<ContactViewState> -> setState {
                copy(
                    atMentionContactMatches = pagingViewState.items,
                    showAtMentionContactMatches = true
                )
            }
            is PagingState.Fail<ContactViewState> -> setState(ResetContactsReducer)
            else -> {}
        }
    }

    /**
     * Send is enabled only for non-blank text, so whitespace-only content such as "  " keeps send
     * disabled and can still show the reply buttons.
     */
    fun onContentChanged(content: String) {
        setState {
            copy(
                content = content,
                isSendEnabled = content.isNotBlank(),
                recordAReplyButtonsVisibility = if (content.isBlank() && !isRecording && contactsRepository != null) {
                    RecordAReplyButtonsVisibility(
                        showVideoReply = true,
                        showAudioReply = with(MiscUtils) { deviceInfo.isNotXiaomi() }
                    )
                } else RecordAReplyButtonsVisibility.DEFAULT
            )
        }
    }

    /**
     * Hides the match list and hands the chosen contact to the view through insertAtMention until
     * clearInput resets it.
     */
    fun onContactSelected(contact: ContactViewState) {
        setState {
            copy(
                atMentionContactMatches = emptyList(),
                showAtMentionContactMatches = false,
                insertAtMention = contact
            )
        }
    }

    fun onContactQueryChanged(query: String) {
        contactQueryDebouncer?.onQueryChanged(query)
    }

    /**
     * Gives the same result as the Fail branch of onPagingViewStateAvailable.
     */
    fun clearContacts() {
        setState(ClearContactsReducer)
    }

    /**
     * Only nulls insertAtMention; the content and matches stay as they are.
     */
    fun clearInput() {
        setState(ClearInputReducer)
    }

    /**
     * Launched in viewModelScope and returned so callers can join or cancel it; without a
     * debouncer the job does nothing.
     */
    fun loadMoreContactsSearchResults(): Job = viewModelScope.launch {
        contactQueryDebouncer?.performSearch()
    }
}
