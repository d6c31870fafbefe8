/*
 * Downloads the emoji map JSON from the server and wraps it in EmojiMapResult: Success carries the
 * raw body text, and Empty covers a null response, a null body or any exception while reading.
 */
package com.rennonix.reactions.data.internal

import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonnet.safeExecuteSuspending
import app.config.ServerConfig
import java.net.MalformedURLException
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request

class RealReactionEmojiMapFetcher(
  private val okHttpClient: OkHttpClient,
  private val serverConfig: ServerConfig,
) : ReactionEmojiMapFetcher {

  @Throws(MalformedURLException::class)
  override suspend fun fetch(): EmojiMapResult {
    // Resolving emoji.json against loomBaseUri follows java.net.URL rules, so it replaces the last
    // path segment unless the base path ends in a slash; a malformed URL throws here.
    val request = Request.Builder().url(URL(serverConfig.loomBaseUri, "emoji.json")).build()
    return okHttpClient.safeExecuteSuspending(request)?.let { response ->
      ComposeUtils.invokeSuspending {
        try {
          // use closes the response even when reading the body throws.
          val emojiString = response.use { it.body?.string() }

          if (emojiString == null) {
            // The error is created but not reported anywhere
            Error("File contents are null")
            EmojiMapResult.Empty()
          } else {
            EmojiMapResult.Success(emojiString)
          }
        } catch (ex: Exception) {
          EmojiMapResult.Empty()
        }
      }
    } ?: EmojiMapResult.Empty().also { Error("Could not retrieve emoji map, response was null") }
  }

  sealed class EmojiMapResult {
    class Success(val json: String) : EmojiMapResult()
    class Empty : EmojiMapResult()
  }
}
