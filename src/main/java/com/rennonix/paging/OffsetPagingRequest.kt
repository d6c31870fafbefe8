package com.rennonix.paging

/**
 * Request of an offset-based page; a null offset marks the first page.
 */
public data class OffsetPagingRequest(val offset: Int?) : PagingRequest {
  override val isFirstPage: Boolean = offset == null
}
