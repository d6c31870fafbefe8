/*
 * Passes an auth type and action as navigation arguments by writing both enum names into a Parcel,
 * which NavArgsCreator reads back in the same order through the static CREATOR field.
 */
package com.rennonix.login.ui

import android.os.Parcel
import android.os.Parcelable
import com.rennonix.login.data.ThirdPartyAuthType

data class ThirdPartyAuthNavArgs(
    val authType: ThirdPartyAuthType,
    val authAction: AuthAction,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The write order must match the read order in createFromParcel.
        out.writeString(authType.name)
        out.writeString(authAction.name)
    }

    class NavArgsCreator : Parcelable.Creator<ThirdPartyAuthNavArgs> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyAuthNavArgs {
            // valueOf throws on a name that has no matching constant.
            return ThirdPartyAuthNavArgs(
                authType = ThirdPartyAuthType.valueOf(parcel.readString()!!),
                authAction = AuthAction.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<ThirdPartyAuthNavArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = NavArgsCreator() as Parcelable.Creator<ThirdPartyAuthNavArgs>
    }
}
