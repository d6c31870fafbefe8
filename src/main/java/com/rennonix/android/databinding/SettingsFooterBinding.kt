/*
 * Holds the views of the settings footer layout. inflate builds the layout, adds it to the parent
 * only on request, and passes the root to bind, which finds each required text view by id and
 * stops at the first missing one.
 */
package com.rennonix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.rennonix.android.R

/** The views of settings_footer.xml, as view binding generates them. */
class SettingsFooterBinding(
    val root: LinearLayout,
    val buildVersionInfo: TextView,
    val userEmail: TextView,
    val userName: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsFooterBinding {
            // Inflating without attaching returns the footer's own root, which bind needs, rather
            // than the parent.
            val root = inflater.inflate(R.layout.settings_footer, parent, false)
            if (attachToParent) {
                // A null parent here means the footer is built but never added.
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): SettingsFooterBinding {
            val buildVersionInfo = ViewBindings.findChildViewById<TextView>(rootView, R.id.buildVersionInfo)
                ?: throw missingView(rootView, R.id.buildVersionInfo)
            val userEmail = ViewBindings.findChildViewById<TextView>(rootView, R.id.userEmail)
                ?: throw missingView(rootView, R.id.userEmail)
            val userName = ViewBindings.findChildViewById<TextView>(rootView, R.id.userName)
                ?: throw missingView(rootView, R.id.userName)
            // A top view other than LinearLayout makes this cast throw ClassCastException.
            return SettingsFooterBinding(rootView as LinearLayout, buildVersionInfo, userEmail, userName)
        }

        /**
         * The message gives the missing id's full resource name.
         */
        private fun missingView(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
