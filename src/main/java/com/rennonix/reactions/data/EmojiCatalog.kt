package com.rennonix.reactions.data

/**
 * Fixed set of reaction emoji; each entry's alias is also the first element of its aliases list.
 */
internal object EmojiCatalog {

    /**
     * A null skinTones means this emoji has no skin tone variants.
     */
    val JOY = Emoji(
        name = "FACE WITH TEARS OF JOY",
        unicode = "\ud83d\ude02",
        alias = "joy",
        aliases = listOf<String>("joy"),
        category = "Smileys & Emotion",
        skinTones = null
    )

    val HEART_EYES = Emoji(
        name = "SMILING FACE WITH HEART-SHAPED EYES",
        unicode = "\ud83d\ude0d",
        alias = "heart_eyes",
        aliases = listOf<String>("heart_eyes"),
        category = "Smileys & Emotion",
        skinTones = null
    )

    val OPEN_MOUTH = Emoji(
        name = "FACE WITH OPEN MOUTH",
        unicode = "\ud83d\ude2e",
        alias = "open_mouth",
        aliases = listOf<String>("open_mouth"),
        category = "Smileys & Emotion",
        skinTones = null
    )

    val RAISED_HANDS = Emoji(
        name = "PERSON RAISING BOTH HANDS IN CELEBRATION",
        unicode = "\ud83d\ude4c",
        alias = "raised_hands",
        aliases = listOf<String>("raised_hands"),
        category = "People & Body",
        skinTones = mapOf(
            SkinTone.TONE_2.codepoint to "\ud83d\ude4c\ud83c\udffb",
            SkinTone.TONE_3.codepoint to "\ud83d\ude4c\ud83c\udffc",
            SkinTone.TONE_4.codepoint to "\ud83d\ude4c\ud83c\udffd",
            SkinTone.TONE_5.codepoint to "\ud83d\ude4c\ud83c\udffe",
            SkinTone.TONE_6.codepoint to "\ud83d\ude4c\ud83c\udfff",
        )
    )

    val THUMBS_UP = Emoji(
        name = "THUMBS UP SIGN",
        unicode = "\ud83d\udc4d",
        alias = "+1",
        aliases = listOf<String>("+1", "thumbsup"),
        category = "People & Body",
        skinTones = mapOf(
            SkinTone.TONE_2.codepoint to "\ud83d\udc4d\ud83c\udffb",
            SkinTone.TONE_3.codepoint to "\ud83d\udc4d\ud83c\udffc",
            SkinTone.TONE_4.codepoint to "\ud83d\udc4d\ud83c\udffd",
            SkinTone.TONE_5.codepoint to "\ud83d\udc4d\ud83c\udffe",
            SkinTone.TONE_6.codepoint to "\ud83d\udc4d\ud83c\udfff",
        )
    )

    val THUMBS_DOWN = Emoji(
        name = "THUMBS DOWN SIGN",
        unicode = "\ud83d\udc4e",
        alias = "-1",
        aliases = listOf<String>("-1", "thumbsdown"),
        category = "People & Body",
        skinTones = mapOf(
            SkinTone.TONE_2.codepoint to "\ud83d\udc4e\ud83c\udffb",
            SkinTone.TONE_3.codepoint to "\ud83d\udc4e\ud83c\udffc",
            SkinTone.TONE_4.codepoint to "\ud83d\udc4e\ud83c\udffd",
            SkinTone.TONE_5.codepoint to "\ud83d\udc4e\ud83c\udffe",
            SkinTone.TONE_6.codepoint to "\ud83d\udc4e\ud83c\udfff",
        )
    )

    /**
     * Builds a new list on each call, in the order the entries are declared.
     */
    fun getAll(): List<Emoji> {
        return listOf(JOY, HEART_EYES, OPEN_MOUTH, RAISED_HANDS, THUMBS_UP, THUMBS_DOWN)
    }
}
