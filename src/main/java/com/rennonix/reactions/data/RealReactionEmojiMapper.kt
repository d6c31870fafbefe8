package com.rennonix.reactions.data

import com.rennonix.reactions.data.internal.ReactionEmojiMapFetcher
import com.rennonix.reactions.data.internal.RealReactionEmojiMapFetcher
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.storage.StorageLayout
import timber.log.Timber

class RealReactionEmojiMapper(
    private val fetcher: ReactionEmojiMapFetcher,
    private val loomDeviceStorage: StorageLayout
) : ReactionCache {
    /**
     * Starts from emojiByShortName so lookups work before disk or server loading finishes. The map
     * is replaced whole, never mutated.
     */
    private var emojiMap: Map<String, Emoji> = emojiByShortName

    init {
        // Load the disk cache, then refresh it from the server, in the background.

        CoroutineScope(Dispatchers.Default).launch {
            // A disk failure is only logged, and the server refresh still runs afterwards.
            try {
                // Load the cache before asking the server
                loadCacheFromDisk()
            } catch (e: Exception) {
                Timber.e(e, "Failed to load emoji map from disk")
            }

            // Errors are logged and swallowed.
            safeUpdateCacheFromServer()
        }
    }


    override fun getEntries(): Map<String, List<Emoji>> {
        return emojiMap.values.groupBy { it.category }
    }

    /**
     * For "wave::a::b" the split gives ["wave", "a", "b"]. A missing part gives a null tone.
     */
    override fun getLabel(alias: String): String? {
        // Alias format: name::skinTone1::skinTone2
        val split = alias.split("::")
        val skinTone1 = split.getOrNull(1)
        val skinTone2 = split.getOrNull(2)
        val firstSkinTone = skinTone1?.let { SkinTone.fromShortName(it) }
        val secondSkinTone = skinTone2?.let { SkinTone.fromShortName(it) }

        return findReactionType(alias)?.unifiedFor(firstSkinTone, secondSkinTone)
    }


    /**
     * Returns the text before the first "::", which is the map key. An alias without "::" comes
     * back unchanged.
     */
    override fun getUrl(alias: String): String {
        return alias.split("::").first()
    }

    override fun findReactionType(alias: String): Emoji? {
        val bareReaction = getUrl(alias)
        return emojiMap[bareReaction]
    }


    /**
     * Load the emoji file from disk into the in memory cache
     */
    private fun loadCacheFromDisk() {
        val cacheFile = File(loomDeviceStorage.getCacheRootDir(), "emoji.json")
        if (!cacheFile.exists()) {
            Timber.d("No local emoji map cache file.")
            return
        }
        val json = cacheFile.inputStream().use { inputStream ->
            inputStream.reader(utf8Charset).readText()
        }
        emojiMap = parseEmojiMap(json)
    }

    /**
     * Fire and forget updating the cache with server side definitions
     */
    private suspend fun safeUpdateCacheFromServer() {
        try {
            updateCacheFromServer()
        } catch (e: Exception) {
            Timber.e(e, "Failed to update emoji map cache")
        }
    }

    private suspend fun updateCacheFromServer() {
        when (val result = fetcher.fetch()) {
            is RealReactionEmojiMapFetcher.EmojiMapResult.Success -> {
                val json = result.json
                // The server JSON is parsed here only to validate it. A parse error or an empty
                // map counts as invalid, so the cache file is left untouched.
                val valid = try {
                    val testMap = parseEmojiMap(json)
                    testMap.isNotEmpty()
                } catch (e: Exception) {
                    false
                }
                if (valid) {
                    val cacheFile = File(loomDeviceStorage.getCacheRootDir(), "emoji.json")
                    // FileOutputStream truncates any existing file, so the old cache is replaced
                    // rather than appended to.
                    FileOutputStream(cacheFile).use { outputStream ->
                        outputStream.write(json.toByteArray(utf8Charset))
                    }
                    // Always load the cache from disk to make sure we dont have a bug where we keep stuff
                    // in memory only.
                    loadCacheFromDisk()
                } else {
                    Timber.w("We received invalid json from the server")
                }
            }

            else -> {
                Timber.i("Failed to update emoji map cache")
            }
        }
    }


    /**
     * Case-insensitive prefix match on the name or any short name. An empty query matches every
     * emoji.
     */
    override fun findReactions(query: String): List<Emoji> {
        return emojiMap.values.filter { emoji ->
            emoji.name.startsWith(query, true) ||
                    (emoji.shortNames?.any { name -> name.startsWith(query, true) } ?: false)
        }
    }

    companion object {
        private val utf8Charset = charset("UTF-8")
    }

    private fun parseEmoji(json: JSONObject): Emoji? {
        return try {
            // Any missing or malformed field gives null for this emoji instead of failing the
            // whole map. skin_variations stays null when the key is absent.
            val emoji = Emoji(
                name = json.getString("name"),
                unified = unifiedToString(json.getString("unified")),
                shortName = json.getString("short_name"),
                shortNames = json.getJSONArray("short_names").let { names -> List(names.length()) { names.getString(it) } },
                category = json.getString("category"),
                skinVariations = json.takeIf { it.has("skin_variations") }?.getJSONObject("skin_variations")?.let {
                    it.keys().asSequence().associate { key ->
                        key to unifiedToString(it.getJSONObject(key).getString("unified"))
                    }
                }
            )
            emoji
        } catch (e: Exception) {
            // Skip this emoji and keep going.
            Timber.e(e, "Failed to parse emoji data: $json")
            null
        }
    }

    /**
     * Entries are keyed by shortName, and a later duplicate overwrites an earlier one. Exceptions
     * before the loop reach the caller.
     */
    private fun parseEmojiMap(json: String): Map<String, Emoji> {
        val data = JSONArray(json)
        return buildMap<String, Emoji> {

            // each item in the list is an individual emoji
            for (i in 0 until data.length()) {
                try {
                    parseEmoji(data.getJSONObject(i))?.also { put(it.shortName, it) }
                } catch (e: Exception) {
                    Timber.i("Unexpected value at $i")
                }

            }
        }

    }

    // Turns dash-separated hex code points into the emoji string.
    private fun unifiedToString(unified: String): String =
        unified.split("-")
            .joinToString("") { String(Character.toChars(Integer.parseInt(it, 16))) }
}
