/*
 * Creates a CommentInputViewModel for a given view state, taking collaborators from a shared
 * di.DependencyBundle. The first three bundle slots are called as providers on each create(),
 * while the fourth must be a DelegatingProvider whose value already holds the DeviceInfo.
 */
package com.rennonix.comments.ui.input;

public final class CommentInputFactory implements CommentInputViewModelFactory {

  public final di.DependencyBundle dependencies;

  public CommentInputFactory(di.DependencyBundle paramDependencies) {
    this.dependencies = paramDependencies;
  }

  @Override
  public final CommentInputViewModel create(CommentInputViewState commentInputViewState) {
    di.DependencyBundle dependencies = this.dependencies;
    com.rennonix.contacts.data.ContactsRepository contactsRepository =
        (com.rennonix.contacts.data.ContactsRepository) ((javax.inject.Provider) dependencies.first).get();
    app.config.UrlResolver urlResolver = (app.config.UrlResolver) ((javax.inject.Provider) dependencies.second).get();
    screenrecording.ScreenRecordingClient screenRecordingClient =
        (screenrecording.ScreenRecordingClient) ((javax.inject.Provider) dependencies.third).get();
    app.config.DeviceInfo deviceInfo = (app.config.DeviceInfo) (
        (com.rennonix.auth.internal.DelegatingProvider) dependencies.fourth).value;
    // The contact-query debouncer factory comes from the view model's companion default, not from
    // the bundle.
    return new CommentInputViewModel(
        commentInputViewState,
        contactsRepository,
        urlResolver,
        screenRecordingClient,
        CommentInputViewModel.Companion.getDefaultContactQueryDebouncerFactory(),
        deviceInfo);
  }
}
