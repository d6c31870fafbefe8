/*
 * Turns a NotificationsListDependencies bundle into NotificationsViewModel instances. Each create
 * call pulls one object from every provider and casts it to the type the view model expects. It
 * then combines them with the caller's initial state and formatter.
 */
package com.rennonix.notificationslist.ui;

import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.i18n.RelativeTimeFormatter;
import com.rennonix.i18n.StringResources;
import com.rennonix.reactions.data.ReactionCache;

import app.config.UrlResolver;
import app.notifications.NotificationRepository;
import app.videocomments.CommentRepository;

public final class NotificationsListFactory implements NotificationsListFactoryContract {
  public final NotificationsListDependencies providers;

  public NotificationsListFactory(NotificationsListDependencies providers) {
    this.providers = providers;
  }

  /**
   * Providers are read afresh on every call, so whether two view models share a repository or flag
   * source depends on the providers' own scoping. A provider that supplies an object of another
   * type fails here with ClassCastException.
   */
  @Override
  public final NotificationsViewModel create(
      NotificationsState initialState, RelativeTimeFormatter dateTimeFormatter) {
    NotificationRepository repository = (NotificationRepository) providers.repositoryProvider.get();
    CommentRepository settings = (CommentRepository) providers.settingsProvider.get();
    StringResources locale = (StringResources) providers.localeProvider.get();
    UrlResolver video = (UrlResolver) providers.videoProvider.get();
    ReactionCache reactions = (ReactionCache) providers.reactionsProvider.get();
    FeatureFlagProvider flags = (FeatureFlagProvider) providers.flagsProvider.get();
    // Argument order matters: dateTimeFormatter goes in between reactions and flags, not second as
    // in create's parameter list.
    return new NotificationsViewModel(
        initialState,
        repository,
        settings,
        locale,
        video,
        reactions,
        dateTimeFormatter,
        flags);
  }
}
