/*
 * Models one emoji with its base code and skin-tone variants. shortNameFor adds a tone suffix to
 * the short name. unifiedFor builds a variation key from one or two tones, looks it up in
 * skinVariations, and falls back to the base unified code.
 */
package com.rennonix.reactions.data

data class Emoji(
    val name: String,
    val unified: String,
    val shortName: String,
    val shortNames: List<String>,
    val category: String,
    val skinVariations: Map<String, String>?
) {
    fun shortNameFor(skinTone: SkinTone? = null): String =
        if (skinTone == null) {
            shortName
        } else {
            "$shortName::${skinTone.shortName}"
        }

    /**
     * Returns the skin-tone variant for the given tones, or the base [unified]
     * value when no matching variation exists.
     */
    fun unifiedFor(
        skinTone1: SkinTone?,
        skinTone2: SkinTone?
    ): String {
        @Suppress("NAME_SHADOWING")
        val unified =
            if (skinTone1 != null && skinTone2 != null) {
                "${skinTone1.codepoint}-${skinTone2.codepoint}"
            } else if (skinTone1 != null) {
                skinTone1.codepoint
            } else {
                // With only the second tone set, its codepoint alone is the key. With neither tone
                // set, the key is null and the base code is used.
                skinTone2?.codepoint
            }
        // Example: tones with codepoints A and B give the key "A-B". If skinVariations is null or
        // has no such key, the base unified value is returned.
        return unified?.let { skinVariations?.get(it) } ?: this.unified
    }
}
