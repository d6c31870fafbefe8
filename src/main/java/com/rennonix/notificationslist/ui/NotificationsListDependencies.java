package com.rennonix.notificationslist.ui;

import com.rennonix.auth.internal.DelegatingProvider;

public final class NotificationsListDependencies {
  public final ih.b_2 repositoryProvider;
  public final ih.b_2 settingsProvider;
  public final ih.b_2 localeProvider;
  public final ih.b_2 videoProvider;
  public final ih.b_2 reactionsProvider;
  public final ih.b_2 flagsProvider;

  /**
   * The fields share one type, so swapped arguments compile; the mix-up shows only as a cast
   * failure in create.
   */
  public NotificationsListDependencies(
      ih.b_2 repositoryProvider,
      ih.b_2 settingsProvider,
      DelegatingProvider localeProvider,
      DelegatingProvider videoProvider,
      DelegatingProvider reactionsProvider,
      ih.b_2 flagsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    // These three assignments compile only because DelegatingProvider is assignable to the field
    // type.
    this.localeProvider = localeProvider;
    this.videoProvider = videoProvider;
    this.reactionsProvider = reactionsProvider;
    this.flagsProvider = flagsProvider;
  }
}
