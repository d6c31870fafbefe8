/*
 * Combines the nine preference interfaces into one type and adds a non-suspending destroy().
 */
package com.rennonix.preferences

public interface UserPreferences2 :
    BannerPreferences,
    CaptionPreferences,
    RatePromptPreferences,
    VideoCountPreferences,
    RecordingCountPreferences,
    RecordingTipPreferences,
    ViewerPreferences,
    SkinTonePreferences,
    CountdownPreferences {
  public fun destroy()
}
