/*
 * Holds the views of the email verification layout, which has separate containers for its error
 * and valid states. inflate builds the layout, attaches it only when asked, and passes the root to
 * bind. bind finds each required child by id and fails on the first missing one, so every field of
 * a returned binding is set.
 */
package com.rennonix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.rennonix.android.R

/** The views of email_verification_fragment.xml, as view binding generates them. */
class EmailVerificationFragmentBinding(
    val root: LinearLayout,
    val emailVerification: TextView,
    val errorStateItems: LinearLayout,
    val validStateItems: LinearLayout,
    val resendOrSignout: TextView,
    val openMailButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailVerificationFragmentBinding {
            // The inflater is told not to attach, so it returns the layout's root; the optional
            // attach follows.
            val root = inflater.inflate(R.layout.email_verification_fragment, parent, false)
            if (attachToParent) {
                // When the parent is null, the attach request is ignored without an error.
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): EmailVerificationFragmentBinding {
            // Lookups follow this order, so with several views missing the error names the
            // earliest in this sequence.
            val emailVerification = ViewBindings.findChildViewById<TextView>(rootView, R.id.emailVerification)
                ?: throw missingView(rootView, R.id.emailVerification)
            val errorStateItems = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.errorStateItems)
                ?: throw missingView(rootView, R.id.errorStateItems)
            val validStateItems = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.validStateItems)
                ?: throw missingView(rootView, R.id.validStateItems)
            val resendOrSignout = ViewBindings.findChildViewById<TextView>(rootView, R.id.resendOrSignout)
                ?: throw missingView(rootView, R.id.resendOrSignout)
            val openMailButton = ViewBindings.findChildViewById<Button>(rootView, R.id.openMailButton)
                ?: throw missingView(rootView, R.id.openMailButton)
            // The cast throws ClassCastException when the layout's top view is not a LinearLayout.
            return EmailVerificationFragmentBinding(rootView as LinearLayout, emailVerification, errorStateItems, validStateItems, resendOrSignout, openMailButton)
        }

        /**
         * The error names the missing id by its full resource name, looked up through the root
         * view's resources.
         */
        private fun missingView(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
