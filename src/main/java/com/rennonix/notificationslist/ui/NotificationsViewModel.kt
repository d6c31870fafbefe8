/*
 * Holds the notifications screen state for Mavericks and fills it from a pager. On creation the
 * state is set to PagingState.Initial. A coroutine then reads the list-gate flag once, builds the
 * pager with a page size that depends on that flag, copies every pager state into notifications,
 * and calls invalidate. refresh and loadMoreNotifications do nothing until that coroutine has
 * built the pager. The companion factory gets the NotificationsComponent from the activity and
 * uses it to create instances.
 */
package com.rennonix.notificationslist.ui

import app.config.UrlResolver
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.i18n.RelativeTimeFormatters.createShortRelativeTimeFormatter
import com.rennonix.paging.PagingState
import com.rennonix.reactions.data.ReactionCache
import app.videocomments.CommentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.notifications.NotificationRepository

internal class NotificationsViewModel(
    initialState: NotificationsState,
    private val notificationsRepository: NotificationRepository,
    internal val commentsRepository: CommentRepository,
    internal val resources: StringResources,
    cdnURLResolver: UrlResolver,
    reactionEmojiMapper: ReactionCache,
    private val dateTimePresenter: InstantFormatter = createShortRelativeTimeFormatter(resources),
    private val featureFlagManager: FeatureFlagProvider
) : MavericksViewModel<NotificationsState>(initialState) {
    /**
     * Assigned only inside the init coroutine, after the flag read suspends. Check isInitialized
     * before use, as refresh and loadMoreNotifications do.
     */
    lateinit var notificationsPager: NotificationsPager
    private var notificationsListGateEnabled = false

    init {
        setState { copy(notifications = PagingState.Initial) }

        viewModelScope.launch {
            notificationsListGateEnabled =
                featureFlagManager.hasFeatureFlag(FeatureFlagKey.NOTIFICATIONS_LIST_GATE).first()

            // The pager and the state collector run in the launched coroutine's scope, so they
            // stop when viewModelScope is cancelled. With the gate on, pages hold 25 items; with
            // it off, 50.
            notificationsPager = NotificationsPager(
                coroutineScope = this,
                notificationsRepository = notificationsRepository,
                cdnURLResolver = cdnURLResolver,
                resources = resources,
                dateTimePresenter = dateTimePresenter,
                reactionEmojiMapper = reactionEmojiMapper,
                pageSize = if (notificationsListGateEnabled) 25 else 50
            )
            notificationsPager.state.onEach { pagingState ->
                setState {
                    copy(notifications = pagingState)
                }
            }.launchIn(this)
            notificationsPager.invalidate()
        }
    }

    /**
     * Lets this view model's helpers outside the class (replyToComment) update its state.
     */
    internal fun updateState(reducer: NotificationsState.() -> NotificationsState) = setState(reducer)

    fun showNotificationDetails(viewState: NotificationDetailsBottomSheetViewState) {
        setState(DetailsBottomSheetStateUpdate(viewState))
    }

    fun refresh() {
        if (!::notificationsPager.isInitialized) return
        viewModelScope.launch { refreshNotifications() }
    }

    fun loadMoreNotifications() {
        if (!::notificationsPager.isInitialized) return
        viewModelScope.launch {
            notificationsPager.load()
        }
    }

    fun markNotificationAsRead(id: String) {
        viewModelScope.launch {
            // The GRAPHQL_GATEWAY flag is read again on every call. Its value goes to the
            // repository together with the single id wrapped in a list.
            val enabled = featureFlagManager.hasFeatureFlag(FeatureFlagKey.GRAPHQL_GATEWAY).first()
            notificationsRepository.markNotificationsAsSeen(listOf(id), enabled)
        }
    }

    companion object : MavericksViewModelFactory<NotificationsViewModel, NotificationsState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: NotificationsState
        ): NotificationsViewModel {
            val activity = viewModelContext.activity
            // Uses the component from findReleasable if there is one, otherwise requireComponent.
            // The cast throws ClassCastException if the result is not a NotificationsComponent.
            val component: NotificationsComponent =
                (ComposeUtils.findReleasable(activity) ?: ComposeUtils.requireComponent(activity)) as NotificationsComponent

            // The relative-time formatter is built from the component's string resources. It does
            // not come from a view model's resources argument.
            return component.viewModelFactory().create(
                state = state,
                relativeTimeFormatter = createShortRelativeTimeFormatter(component.stringResources())
            )
        }
    }
}
