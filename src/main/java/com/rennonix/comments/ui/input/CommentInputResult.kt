/*
 * Models what the comment input hands back: typed text, an error, or a request to reply by
 * recording. Each variant is Parcelable, so it can travel in Android Bundles and Intents.
 * writeToParcel writes the fields in a fixed order, and the matching CREATOR reads them back in
 * that same order. Enum values are stored by name and restored with valueOf.
 */
package com.rennonix.comments.ui.input

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains information resulting from the user's interaction with the comment input.
 */
sealed class CommentInputResult {
    data class TextResult(val content: String) : CommentInputResult(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(content)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android looks
         * up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<TextResult> {
            override fun createFromParcel(parcel: Parcel): TextResult? = TextResult(parcel.readString()!!)

            override fun newArray(size: Int): Array<TextResult?> = arrayOfNulls(size)
        }
    }

    data class Error(val type: ErrorType) : CommentInputResult(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Storing the name means renaming a constant makes valueOf throw
            // IllegalArgumentException when an older parcel is read back.
            out.writeString(type.name)
        }

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error? = Error(ErrorType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }

    data class RecordingReplyResult(val threadCommentId: String?, val type: ReplyMediaType) :
        CommentInputResult(),
        Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // threadCommentId may be null; writeString accepts null and readString returns it, so
            // it is read back without !! while the type name that follows is not.
            out.writeString(threadCommentId)
            out.writeString(type.name)
        }

        companion object CREATOR : Parcelable.Creator<RecordingReplyResult> {
            override fun createFromParcel(parcel: Parcel): RecordingReplyResult? =
                RecordingReplyResult(parcel.readString(), ReplyMediaType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<RecordingReplyResult?> = arrayOfNulls(size)
        }
    }

    enum class ErrorType {
        PermissionsNotGranted
    }
}
