/*
 * Lists app screens with the names sent to analytics, and makes them Parcelable by writing only
 * the constant name. The creator reads that name back through valueOf, so a parcel must hold a
 * name that writeToParcel wrote.
 */
package com.rennonix.analytics

import android.os.Parcel
import android.os.Parcelable

enum class Screen(val analyticsName: String) : Parcelable {
  VideoDetails("videoDetails"),
  RecordingScreen("recordingScreen"),
  GuidedTour("guidedTour"),
  Home("home"),
  NotificationSettings("notificationSettings"),
  RecordingSettings("recordingSettings"),
  OnboardingSurvey("onboardingSurvey"),
  Offline("offline"),
  Search("search"),
  MyLibrary("myLibrary"),
  Folder("folder"),
  Notifications("notifications"),
  FloatingRecordingControls("floatingRecordingControls"),
  TestOnly("testOnly");

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Screen> = ScreenCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // This writes the constant name and not analyticsName, because createFromParcel looks it up
    // with valueOf; the two must change together.
    out.writeString(name)
  }

  class ScreenCreator : Parcelable.Creator<Screen> {
    override fun createFromParcel(parcel: Parcel): Screen {
      // A null string fails on the !!, and a name with no matching constant makes valueOf throw
      // IllegalArgumentException.
      return Screen.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Screen?> {
      return arrayOfNulls(size)
    }
  }
}
