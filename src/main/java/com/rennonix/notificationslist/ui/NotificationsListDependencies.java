/*
 * Holds the six providers that NotificationsListFactory reads when it builds a
 * NotificationsViewModel. They are fixed at construction in public final fields, and nothing is
 * resolved here.
 */
package com.rennonix.notificationslist.ui;

import com.rennonix.auth.internal.DelegatingProvider;

public final class NotificationsListDependencies {
  public final javax.inject.Provider repositoryProvider;
  public final javax.inject.Provider settingsProvider;
  public final javax.inject.Provider localeProvider;
  public final javax.inject.Provider videoProvider;
  public final javax.inject.Provider reactionsProvider;
  public final javax.inject.Provider flagsProvider;

  /**
   * Three parameters are typed DelegatingProvider but are stored as plain javax.inject.Provider
   * fields, so readers see only the Provider contract. Only the providers are kept, never the
   * objects they supply.
   */
  public NotificationsListDependencies(
      javax.inject.Provider repositoryProvider,
      javax.inject.Provider settingsProvider,
      DelegatingProvider localeProvider,
      DelegatingProvider videoProvider,
      DelegatingProvider reactionsProvider,
      javax.inject.Provider flagsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.localeProvider = localeProvider;
    this.videoProvider = videoProvider;
    this.reactionsProvider = reactionsProvider;
    this.flagsProvider = flagsProvider;
  }
}
