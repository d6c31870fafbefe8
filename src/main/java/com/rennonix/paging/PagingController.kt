/*
 * Exposes paging state as a StateFlow, with a suspending load and an invalidate call.
 */
package com.rennonix.paging

import kotlinx.coroutines.flow.StateFlow

public interface PagingController<T> {
  public val state: StateFlow<PagingState<T>>

  public suspend fun load()

  public fun invalidate()
}
