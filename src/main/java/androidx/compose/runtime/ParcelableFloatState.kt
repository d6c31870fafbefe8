/*
 * Float state that can pass through a Parcel. The constructor installs its first record,
 * writeToParcel writes the float from m(), and CREATOR builds a new instance from that float.
 */
package androidx.compose.runtime

import android.os.Parcel
import android.os.Parcelable

class ParcelableFloatState(
    value: Float,
) : d3_2(), Parcelable {

    init {
        val record = d3_2.a_2(value)
        // When m_2.a.a() is non-null, a second record with the same value and a set to 1 is
        // chained as record.b.
        if (androidx.compose.runtime.snapshots.m_2.a.a() != null) {
            val next: androidx.compose.runtime.snapshots.x_2 = d3_2.a_2(value)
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
        parcel.writeFloat(m())
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ParcelableFloatState> = object : Parcelable.Creator<ParcelableFloatState> {
            override fun createFromParcel(parcel: Parcel): ParcelableFloatState {
                // Reads exactly the one float that writeToParcel writes, so the two must stay in
                // step.
                return ParcelableFloatState(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<ParcelableFloatState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
