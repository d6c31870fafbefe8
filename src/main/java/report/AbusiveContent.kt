/*
 * Reported content and its author, written to and read from a Parcel by hand so it can pass
 * between Android components.
 */
package report

import android.os.Parcel
import android.os.Parcelable

data class AbusiveContent(
    val reportedUserId: String?,
    val reportedUserName: String,
    val contentId: String,
    val content: String,
) : Parcelable {

  class AbusiveContentCreator : Parcelable.Creator<AbusiveContent> {
    /**
     * Reads fields in the order writeToParcel writes them; only reportedUserId may be null, and
     * the others throw if missing.
     */
    override fun createFromParcel(parcel: Parcel) =
        AbusiveContent(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

    override fun newArray(size: Int): Array<AbusiveContent?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(reportedUserId)
    out.writeString(reportedUserName)
    out.writeString(contentId)
    out.writeString(content)
  }

  companion object {
    /**
     * JvmField makes CREATOR a static field, which Android looks up by name to rebuild instances.
     */
    @JvmField val CREATOR = AbusiveContentCreator()
  }
}
