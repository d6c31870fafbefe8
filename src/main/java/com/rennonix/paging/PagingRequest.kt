package com.rennonix.paging

/**
 * Pagers cast requests back to their own concrete type, so request types must not be mixed.
 */
public interface PagingRequest {
  /**
   * A first-page request replaces the loaded items instead of adding to them.
   */
  public val isFirstPage: Boolean
}
