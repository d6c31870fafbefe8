/*
 * Request params that always mark the first page.
 */
package com.rennonix.paging

object FirstPageParams : PagingRequest {
    override val isFirstPage: Boolean = true
}
