/*
 * Holds a count of elapsed seconds as a Parcelable value, so a chronometer's progress can be
 * written to and restored from a Parcel. writeToParcel and the creator agree on a single Int, and
 * equality and hashing use only that count.
 */
package com.rennonix.commonui

import android.os.Parcel
import android.os.Parcelable

class ChronometerState(val secondsElapsed: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.secondsElapsed)
    }

    class ChronometerStateCreator : Parcelable.Creator<ChronometerState> {
        override fun createFromParcel(parcel: Parcel) = ChronometerState(
            secondsElapsed = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ChronometerState>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ChronometerStateCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChronometerState) return false

        return this.secondsElapsed == other.secondsElapsed
    }

    override fun hashCode(): Int {
        return secondsElapsed.hashCode()
    }

    override fun toString(): String {
        return "ChronometerState(secondsElapsed=$secondsElapsed)"
    }
}
