/*
 * Declares suspending read and overwrite of the videos-seen count.
 */
package com.rennonix.preferences

public interface VideoCountPreferences {
  public suspend fun getVideosSeenCount(): Int

  public suspend fun setVideosSeenCount(count: Int)
}
