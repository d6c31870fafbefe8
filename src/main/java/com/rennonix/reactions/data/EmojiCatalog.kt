/*
 * A fixed catalog of reaction emoji held as constant Emoji values. Each value gives a display
 * name, a unified string, short names, a category, and an optional map from a SkinTone codepoint
 * to a variant string. getAll exposes a fixed subset of these values in a set order.
 */
package com.rennonix.reactions.data

/**
 * Fixed set of reaction emoji; each entry's shortName is also the first element of its shortNames list.
 */
object EmojiCatalog {

    /**
     * A null skinVariations means this emoji has no skin tone variants.
     */
    val JOY = Emoji(
        name = "FACE WITH TEARS OF JOY",
        unified = "\ud83d\ude02",
        shortName = "joy",
        shortNames = listOf<String>("joy"),
        category = "Smileys & Emotion",
        skinVariations = null
    )

    /**
     * Like JOY, this entry has no skin tone variants, so skinVariations stays null.
     */
    val HEART_EYES = Emoji(
        name = "SMILING FACE WITH HEART-SHAPED EYES",
        unified = "\ud83d\ude0d",
        shortName = "heart_eyes",
        shortNames = listOf<String>("heart_eyes"),
        category = "Smileys & Emotion",
        skinVariations = null
    )

    /**
     * Also has no skin tone variants, so skinVariations is null.
     */
    val OPEN_MOUTH = Emoji(
        name = "FACE WITH OPEN MOUTH",
        unified = "\ud83d\ude2e",
        shortName = "open_mouth",
        shortNames = listOf<String>("open_mouth"),
        category = "Smileys & Emotion",
        skinVariations = null
    )

    /**
     * The first entry here that has skin variants. The map has five keys, the codepoints of
     * SkinTone TONE_2 through TONE_6, and each key points to its own variant string.
     */
    val RAISED_HANDS = Emoji(
        name = "PERSON RAISING BOTH HANDS IN CELEBRATION",
        unified = "\ud83d\ude4c",
        shortName = "raised_hands",
        shortNames = listOf<String>("raised_hands"),
        category = "People & Body",
        skinVariations = mapOf(
            SkinTone.TONE_2.codepoint to "\ud83d\ude4c\ud83c\udffb",
            SkinTone.TONE_3.codepoint to "\ud83d\ude4c\ud83c\udffc",
            SkinTone.TONE_4.codepoint to "\ud83d\ude4c\ud83c\udffd",
            SkinTone.TONE_5.codepoint to "\ud83d\ude4c\ud83c\udffe",
            SkinTone.TONE_6.codepoint to "\ud83d\ude4c\ud83c\udfff",
        )
    )

    /**
     * shortName is "+1", and shortNames adds "thumbsup" as a second alias after it. A lookup by
     * either name would have to search shortNames, not just shortName.
     */
    val THUMBS_UP = Emoji(
        name = "THUMBS UP SIGN",
        unified = "\ud83d\udc4d",
        shortName = "+1",
        shortNames = listOf<String>("+1", "thumbsup"),
        category = "People & Body",
        skinVariations = mapOf(
            SkinTone.TONE_2.codepoint to "\ud83d\udc4d\ud83c\udffb",
            SkinTone.TONE_3.codepoint to "\ud83d\udc4d\ud83c\udffc",
            SkinTone.TONE_4.codepoint to "\ud83d\udc4d\ud83c\udffd",
            SkinTone.TONE_5.codepoint to "\ud83d\udc4d\ud83c\udffe",
            SkinTone.TONE_6.codepoint to "\ud83d\udc4d\ud83c\udfff",
        )
    )

    /**
     * Same shape as THUMBS_UP: "-1" comes first, "thumbsdown" is the alias, and the same five tone
     * keys are used.
     */
    val THUMBS_DOWN = Emoji(
        name = "THUMBS DOWN SIGN",
        unified = "\ud83d\udc4e",
        shortName = "-1",
        shortNames = listOf<String>("-1", "thumbsdown"),
        category = "People & Body",
        skinVariations = mapOf(
            SkinTone.TONE_2.codepoint to "\ud83d\udc4e\ud83c\udffb",
            SkinTone.TONE_3.codepoint to "\ud83d\udc4e\ud83c\udffc",
            SkinTone.TONE_4.codepoint to "\ud83d\udc4e\ud83c\udffd",
            SkinTone.TONE_5.codepoint to "\ud83d\udc4e\ud83c\udffe",
            SkinTone.TONE_6.codepoint to "\ud83d\udc4e\ud83c\udfff",
        )
    )

    /**
     * Built with named Pair entries and literal characters instead of escape sequences, but with
     * the same five tone keys. This value is not in the list that getAll returns.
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

    /**
     * Returns six entries in this fixed order, with JOY first and THUMBS_DOWN last. handEmoji is
     * not among them.
     */
    fun getAll(): List<Emoji> {
        return listOf(JOY, HEART_EYES, OPEN_MOUTH, RAISED_HANDS, THUMBS_UP, THUMBS_DOWN)
    }
}
