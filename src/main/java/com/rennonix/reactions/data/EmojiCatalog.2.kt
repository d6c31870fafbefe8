package com.rennonix.reactions.data

object EmojiCatalog {
    /**
     * Variations are keyed by a single tone codepoint, so unifiedFor matches only when exactly one
     * tone is given. A two-tone request returns the base emoji.
     */
    val handEmoji: Emoji =
        Emoji(
            name = "RAISED HAND",
            unified = "✋",
            shortName = "hand",
            shortNames =
                listOf(
                    "hand",
                    "raised_hand"
                ),
            category = "People & Body",
            skinVariations =
                mapOf(
                    Pair(first = SkinTone.TONE_2.codepoint, second = "✋🏻"),
                    Pair(first = SkinTone.TONE_3.codepoint, second = "✋🏼"),
                    Pair(first = SkinTone.TONE_4.codepoint, second = "✋🏽"),
                    Pair(first = SkinTone.TONE_5.codepoint, second = "✋🏾"),
                    Pair(first = SkinTone.TONE_6.codepoint, second = "✋🏿")
                )
        )
}
