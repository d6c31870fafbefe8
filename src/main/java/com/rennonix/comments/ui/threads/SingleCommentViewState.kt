/*
 * Holds the display data for one comment and makes it Parcelable by hand. writeToParcel and
 * SingleCommentViewStateCreator.createFromParcel must keep the same field order, because the
 * parcel carries no names. The nullable Int is written as a presence flag followed by its value,
 * and booleans are written as 0 or 1. equals and hashCode compare all eleven fields, so two states
 * are equal only when every value matches.
 */
package com.rennonix.comments.ui.threads

import android.os.Parcel
import android.os.Parcelable

class SingleCommentViewState(
  val commentId: String,
  val userId: String?,
  val userName: String,
  val timestampInSecs: Int?,
  val textContent: String,
  val avatarUrl: String?,
  val timePosted: String,
  val shouldShowDelete: Boolean,
  val shouldShowFailedToPost: Boolean,
  val shouldShowPosting: Boolean,
  val shouldShowRetry: Boolean
) : Parcelable {
  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(commentId)
    out.writeString(userId)
    out.writeString(userName)
    // A leading 0 means null and a 1 means the next Int is the timestamp, so null and a timestamp
    // of 0 seconds stay distinct.
    if (timestampInSecs == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(timestampInSecs)
    }
    out.writeString(textContent)
    out.writeString(avatarUrl)
    out.writeString(timePosted)
    // Each flag takes one Int and is read back as true when it is nonzero.
    out.writeInt(if (shouldShowDelete) 1 else 0)
    out.writeInt(if (shouldShowFailedToPost) 1 else 0)
    out.writeInt(if (shouldShowPosting) 1 else 0)
    out.writeInt(if (shouldShowRetry) 1 else 0)
  }

  override fun toString(): String = "SingleCommentViewState(commentId=$commentId, userId=$userId, userName=$userName, timestampInSecs=$timestampInSecs, textContent=$textContent, avatarUrl=$avatarUrl, timePosted=$timePosted, shouldShowDelete=$shouldShowDelete, shouldShowFailedToPost=$shouldShowFailedToPost, shouldShowPosting=$shouldShowPosting, shouldShowRetry=$shouldShowRetry)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SingleCommentViewState) return false

    if (commentId != other.commentId) return false
    if (userId != other.userId) return false
    if (userName != other.userName) return false
    if (timestampInSecs != other.timestampInSecs) return false
    if (textContent != other.textContent) return false
    if (avatarUrl != other.avatarUrl) return false
    if (timePosted != other.timePosted) return false
    if (shouldShowDelete != other.shouldShowDelete) return false
    if (shouldShowFailedToPost != other.shouldShowFailedToPost) return false
    if (shouldShowPosting != other.shouldShowPosting) return false
    if (shouldShowRetry != other.shouldShowRetry) return false

    return true
  }

  override fun hashCode(): Int {
    var result = commentId.hashCode()
    // A null field contributes 0, which fits equals treating two nulls as equal.
    result = 31 * result + (userId?.hashCode() ?: 0)
    result = 31 * result + userName.hashCode()
    result = 31 * result + (timestampInSecs?.hashCode() ?: 0)
    result = 31 * result + textContent.hashCode()
    result = 31 * result + (avatarUrl?.hashCode() ?: 0)
    result = 31 * result + timePosted.hashCode()
    result = 31 * result + shouldShowDelete.hashCode()
    result = 31 * result + shouldShowFailedToPost.hashCode()
    result = 31 * result + shouldShowPosting.hashCode()
    result = 31 * result + shouldShowRetry.hashCode()
    return result
  }

  class SingleCommentViewStateCreator : Parcelable.Creator<SingleCommentViewState> {
    /**
     * Reads values in exactly the order writeToParcel writes them. The !! reads assume the
     * non-null String fields were written non-null.
     */
    override fun createFromParcel(parcel: Parcel): SingleCommentViewState = SingleCommentViewState(
      parcel.readString()!!,
      parcel.readString(),
      parcel.readString()!!,
      if (parcel.readInt() == 0) null else parcel.readInt(),
      parcel.readString()!!,
      parcel.readString(),
      parcel.readString()!!,
      parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
      parcel.readInt() != 0,
    )

    /**
     * Every slot of the new array starts as null.
     */
    override fun newArray(size: Int): Array<SingleCommentViewState?> =
      arrayOfNulls(size)
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SingleCommentViewState> = SingleCommentViewStateCreator()
  }
}
