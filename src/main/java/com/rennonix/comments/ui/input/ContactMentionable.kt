/*
 * A contact that can be inserted into text as an @mention, usable by the mention library and
 * storable in a Parcel. The displayed text depends on the mode: the full name, the first word of
 * the name, or a bare "@". Deleting the mention removes all of it at once.
 */
package com.rennonix.comments.ui.input

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.Mentionable.MentionDeleteStyle as DeleteStyle
import com.linkedin.android.spyglass.mentions.Mentionable.MentionDisplayMode as DisplayMode

data class ContactMentionable(val id: Int, val name: String) : Mentionable, Parcelable {

    /**
     * Splits on runs of non-word characters; for example, "Ann-Marie Lee" splits into Ann, Marie,
     * Lee and gives "Ann".
     */
    private val partialName: String
        get() = name.split("\\W+".toRegex()).firstOrNull() ?: ""

    override fun getSuggestibleId(): Int = id

    override fun getSuggestiblePrimaryText(): String = name

    override fun getDeleteStyle(): DeleteStyle = DeleteStyle.FULL_DELETE

    /**
     * Any mode other than FULL or PARTIAL shows only "@".
     */
    override fun getTextForDisplayMode(mode: DisplayMode) = when (mode) {
        DisplayMode.FULL -> "@$name"
        DisplayMode.PARTIAL -> "@${partialName}"
        else -> "@"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written before the name, and createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    class ContactMentionableCreator : Parcelable.Creator<ContactMentionable> {
        override fun createFromParcel(parcel: Parcel): ContactMentionable {
            return ContactMentionable(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactMentionable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactMentionable> = ContactMentionableCreator()
    }
}
