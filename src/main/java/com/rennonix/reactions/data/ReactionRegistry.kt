/*
 * Indexes the six EmojiCatalog entries by their own shortName for lookup.
 */
package com.rennonix.reactions.data

/**
 * mapOf keeps the later entry if two shortNames collide.
 */
val emojiByShortName: Map<String, Emoji> =
  mapOf(
    EmojiCatalog.JOY.shortName to EmojiCatalog.JOY,
    EmojiCatalog.HEART_EYES.shortName to EmojiCatalog.HEART_EYES,
    EmojiCatalog.OPEN_MOUTH.shortName to EmojiCatalog.OPEN_MOUTH,
    EmojiCatalog.RAISED_HANDS.shortName to EmojiCatalog.RAISED_HANDS,
    EmojiCatalog.THUMBS_UP.shortName to EmojiCatalog.THUMBS_UP,
    EmojiCatalog.THUMBS_DOWN.shortName to EmojiCatalog.THUMBS_DOWN,
  )
