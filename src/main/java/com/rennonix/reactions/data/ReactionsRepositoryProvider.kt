/*
 * Wraps another repository Provider; get asks the wrapped provider for a repository and returns it
 * unchanged.
 */
package com.rennonix.reactions.data

import androidx.compose.animation.core.o_2
import javax.inject.Provider

class ReactionsRepositoryProvider(private val module: o_2, private val original: Provider<ReactionsRepository>) : Provider<ReactionsRepository> {
  override fun get(): ReactionsRepository {
    val repo = original.get()

    return repo
  }
}
