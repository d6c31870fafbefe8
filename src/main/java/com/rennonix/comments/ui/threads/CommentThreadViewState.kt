/*
 * Holds one comment thread for display and writes it to a Parcel by hand. The thread id, the reply
 * count, each reply and the reply flag are written in that order. createFromParcel must read them
 * back in exactly the same sequence.
 */
package com.rennonix.comments.ui.threads

import android.os.Parcel
import android.os.Parcelable

data class CommentThreadViewState(
    val threadCommentId: String,
    val singleComments: ArrayList<SingleCommentViewState>,
    val shouldShowReply: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = with(out) {
        writeString(threadCommentId)
        // The count comes before the comments so that the reader knows how many to read back.
        writeInt(singleComments.size)
        singleComments.forEach { it.writeToParcel(this, flags) }
        // Parcel has no direct boolean write used here, so the flag is stored as 1 or 0 and read
        // back as "not 0".
        writeInt(if (shouldShowReply) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CommentThreadViewState> {
        override fun createFromParcel(parcel: Parcel): CommentThreadViewState =
            CommentThreadViewState(
                threadCommentId = parcel.readString()!!,
                singleComments =
                    parcel.readInt().let { size ->
                        ArrayList<SingleCommentViewState>(size).apply {
                            // Reads exactly the count written earlier, delegating to each
                            // comment's own CREATOR in the same order.
                            repeat(size) {
                                add(SingleCommentViewState.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                shouldShowReply = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<CommentThreadViewState?> = arrayOfNulls(size)
    }
}
