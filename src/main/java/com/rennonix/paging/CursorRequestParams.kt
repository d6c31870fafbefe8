/*
 * Marks a request as the first page when its cursor is null.
 */
package com.rennonix.paging

data class CursorRequestParams(val cursor: String?) : PagingRequest {
    override val isFirstPage: Boolean = cursor == null
}
