package com.rennonix.comments.data;

/**
 * Produces a new RealAuthCommentsRepository per get(). Five dependencies are resolved through
 * get() and one is read directly.
 */
public final class CommentsDataFactory implements ih.b_2 {

  public final ih.b_2 commentsServiceProvider;

  public final ih.b_2 pendingCommentDaoProvider;

  public final ih.b_2 pendingCommentQueriesProvider;

  public final ih.b_2 actionRegistryProvider;

  public final ih.b_2 stringResourcesProvider;

  public final com.rennonix.auth.internal.DelegatingProvider appEnvironmentProvider;

  public CommentsDataFactory(
      ih.b_2 paramProvider1,
      ih.b_2 paramProvider2,
      ih.b_2 paramProvider3,
      ih.b_2 paramProvider4,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider1,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider2) {
    this.commentsServiceProvider = paramProvider1;
    this.pendingCommentDaoProvider = paramProvider2;
    this.pendingCommentQueriesProvider = paramProvider3;
    this.actionRegistryProvider = paramProvider4;
    this.stringResourcesProvider = paramDelegatingProvider1;
    // Must be a DelegatingProvider that holds the AppEnvironment itself, as create() builds it.
    // With ids 0 to 3, value is a provider and the cast in get() fails.
    this.appEnvironmentProvider = paramDelegatingProvider2;
  }

  @Override
  public final Object get() {
    CommentsService commentsService = (CommentsService) this.commentsServiceProvider.get();
    app.commondb.dao.PendingCommentDao obj_pendingCommentsDao = (app.commondb.dao.PendingCommentDao) this.pendingCommentDaoProvider.get();
    app.commondb.dao.PendingCommentQueries pendingCommentQueries =
        (app.commondb.dao.PendingCommentQueries) this.pendingCommentQueriesProvider.get();
    app.recording.actions.ActionRegistry actionRegistry = (app.recording.actions.ActionRegistry) this.actionRegistryProvider.get();
    com.rennonix.i18n.StringResources stringResources =
        (com.rennonix.i18n.StringResources) this.stringResourcesProvider.get();
    // The environment is a bound instance, read without calling get().
    config.AppEnvironment appEnvironment = (config.AppEnvironment) this.appEnvironmentProvider.value;
    return new RealAuthCommentsRepository(commentsService, obj_pendingCommentsDao, pendingCommentQueries,
        actionRegistry, stringResources, appEnvironment);
  }
}
