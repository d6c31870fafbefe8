package com.rennonix.paging

/**
 * Pagers cast requests back to their own concrete type, so request types must not be mixed.
 */
public interface PagingRequest {
  public fun hasMore(): Boolean
}
