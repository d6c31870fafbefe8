/*
 * Assembles a RealAuthCommentsRepository from five providers and one bound instance. get() calls
 * the providers for the comments API, pending-comment DAO, pending-comment queries, action
 * registry and string resources, then takes the share URL resolver from a DelegatingProvider's
 * value field and passes all six to the constructor in that order. Each call builds a new
 * repository.
 */
package com.rennonix.comments.data;

public final class CommentsDataFactory implements javax.inject.Provider {

  public final javax.inject.Provider commentsServiceProvider;

  public final javax.inject.Provider pendingCommentDaoProvider;

  public final javax.inject.Provider pendingCommentQueriesProvider;

  public final javax.inject.Provider actionRegistryProvider;

  public final javax.inject.Provider stringResourcesProvider;

  public final com.rennonix.auth.internal.DelegatingProvider shareUrlResolverProvider;

  public CommentsDataFactory(
      javax.inject.Provider paramProvider1,
      javax.inject.Provider paramProvider2,
      javax.inject.Provider paramProvider3,
      javax.inject.Provider paramProvider4,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider1,
      com.rennonix.auth.internal.DelegatingProvider paramDelegatingProvider2) {
    this.commentsServiceProvider = paramProvider1;
    this.pendingCommentDaoProvider = paramProvider2;
    this.pendingCommentQueriesProvider = paramProvider3;
    this.actionRegistryProvider = paramProvider4;
    // String resources are resolved through get(), so this DelegatingProvider may be of either
    // kind as long as its result is a StringResources.
    this.stringResourcesProvider = paramDelegatingProvider1;
    // Must be a DelegatingProvider that holds the ShareUrlResolver itself, as create() builds it.
    // With ids 0 to 3, value is a provider and the cast in get() fails.
    this.shareUrlResolverProvider = paramDelegatingProvider2;
  }

  @Override
  public final Object get() {
    // Each provider result is cast to its expected type; a mismatch throws ClassCastException
    // during get(), and no repository is built.
    CommentsApi commentsService = (CommentsApi) this.commentsServiceProvider.get();
    app.commondb.dao.PendingCommentDao obj_pendingCommentsDao = (app.commondb.dao.PendingCommentDao) this.pendingCommentDaoProvider.get();
    app.commondb.dao.PendingCommentQueries pendingCommentQueries =
        (app.commondb.dao.PendingCommentQueries) this.pendingCommentQueriesProvider.get();
    app.recording.actions.ActionRegistry actionRegistry = (app.recording.actions.ActionRegistry) this.actionRegistryProvider.get();
    com.rennonix.i18n.StringResources stringResources =
        (com.rennonix.i18n.StringResources) this.stringResourcesProvider.get();
    // The resolver is a bound instance, read without calling get().
    app.config.ShareUrlResolver shareUrlResolver = (app.config.ShareUrlResolver) this.shareUrlResolverProvider.value;
    // The argument order must match RealAuthCommentsRepository's constructor, with the resolver
    // last.
    return new RealAuthCommentsRepository(commentsService, obj_pendingCommentsDao, pendingCommentQueries,
        actionRegistry, stringResources, shareUrlResolver);
  }
}
