/*
 * Abstracts loading the emoji map; fetch may throw MalformedURLException.
 */
package com.rennonix.reactions.data.internal

import java.net.MalformedURLException

interface ReactionEmojiMapFetcher {
  @Throws(MalformedURLException::class)
  suspend fun fetch(): RealReactionEmojiMapFetcher.EmojiMapResult
}
