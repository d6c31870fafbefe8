/*
 * Maps skin tone short names to hex code point strings; fromShortName returns the matching entry,
 * or null for null or unknown names.
 */
package com.rennonix.reactions.data

enum class SkinTone(val shortName: String, val codepoint: String) {
  TONE_2("skin-tone-2", "1F3FB"),
  TONE_3("skin-tone-3", "1F3FC"),
  TONE_4("skin-tone-4", "1F3FD"),
  TONE_5("skin-tone-5", "1F3FE"),
  TONE_6("skin-tone-6", "1F3FF");

  companion object {
    fun fromShortName(shortName: String?): SkinTone? {
      return entries.find { it.shortName == shortName }
    }
  }
}
