/*
 * Dependency provider whose get builds one of three objects chosen by kind, taking its inputs from
 * provider and arg. Kinds 0 and 1 construct a new instance on each call. Any other kind returns
 * the repository from provider, cast to OfflineVideosListProvider.
 */
package com.rennonix.player

import android.content.Context
import com.rennonix.reactions.data.RealReactionEmojiMapper
import com.rennonix.reactions.data.internal.ReactionEmojiMapFetcher
import com.rennonix.videos.metadata.data.OfflineVideosListProvider
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import di.VideoMetadataModule
import media.storage.StorageLayout
import media.storage.SessionStorage

class ServiceProvider(
     private val provider: javax.inject.Provider<*>,
     private val arg : Any,
     private val kind : Int     // 0 -> CacheStore, 1 -> RealReactionEmojiMapper, else -> OfflineVideosListProvider
) : javax.inject.Provider<Any> {

    /**
     * Fixes kind to 2, so get always takes the else branch with the module as arg.
     */
    constructor(module: VideoMetadataModule, provider: javax.inject.Provider<*>) : this(provider, module, 2)

        override fun get(): Any {
            when (kind) {
                0 -> {
                    // For kinds 0 and 1, arg must itself be a javax.inject.Provider, or the cast throws
                    // ClassCastException.
                    return CacheStore((provider.get() as SessionStorage).getLockFile(), (this.arg as javax.inject.Provider<*>).get() as Context)
                }
                1 -> {
                    return RealReactionEmojiMapper(provider.get() as ReactionEmojiMapFetcher, (arg as javax.inject.Provider<*>).get() as StorageLayout)
                }
                else -> {
                    // The bare cast only checks arg's type and throws ClassCastException if arg is
                    // not a VideoMetadataModule.
                    arg as VideoMetadataModule
                    val repository = provider.get() as VideoMetadataRepository
                    // Throws ClassCastException unless the repository object also implements
                    // OfflineVideosListProvider.
                    return repository as OfflineVideosListProvider
                }
            }
        }



}
