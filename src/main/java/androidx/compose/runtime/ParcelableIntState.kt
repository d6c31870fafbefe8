/*
 * Int state that can pass through a Parcel. The constructor installs its first record,
 * writeToParcel writes the int from p(), and CREATOR builds a new instance from that int.
 */
package androidx.compose.runtime

import android.os.Parcel
import android.os.Parcelable

class ParcelableIntState(
    value: Int
) : e3_2(), Parcelable {

    init {
        val record = e3_2.a_2(value)
        // When m_2.a.a() is non-null, a second record with the same value and a set to 1 is
        // chained as record.b.
        if (androidx.compose.runtime.snapshots.m_2.a.a() != null) {
            val next: androidx.compose.runtime.snapshots.x_2 = e3_2.a_2(value)
            next.a = 1
            record.b = next
        }
        l = record
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(p())
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ParcelableIntState> = object : Parcelable.Creator<ParcelableIntState> {
            override fun createFromParcel(parcel: Parcel): ParcelableIntState {
                // Reads exactly the one int that writeToParcel writes, so the two must stay in
                // step.
                return ParcelableIntState(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ParcelableIntState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
