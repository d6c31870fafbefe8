/*
 * Holds the views of the email sign-in layout, so the fragment reaches them through fields instead
 * of looking each up by id. inflate builds the layout, adds it to the parent only when asked, and
 * passes the root to bind. bind finds each required child by id and fails on the first one
 * missing, so a binding is only ever built with every view present.
 */
package com.rennonix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.rennonix.android.R
import com.rennonix.commonui.validation.ValidatableTextInputLayout

/** The views of email_login_fragment.xml, as view binding generates them. */
class EmailLoginFragmentBinding(
    val root: LinearLayout,
    val arrowBack: ImageView,
    val emailTextInput: ValidatableTextInputLayout,
    val passwordTextInput: ValidatableTextInputLayout,
    val signIn: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailLoginFragmentBinding {
            // Inflating with attach false returns the layout's own root rather than the parent,
            // which bind needs; adding it is then done by hand.
            val root = inflater.inflate(R.layout.email_login_fragment, parent, false)
            if (attachToParent) {
                // With attachToParent true but a null parent, nothing is added and no error is
                // raised.
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): EmailLoginFragmentBinding {
            val arrowBack = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_back)
                ?: throw missingView(rootView, R.id.arrow_back)
            val emailTextInput = ViewBindings.findChildViewById<ValidatableTextInputLayout>(rootView, R.id.emailTextInput)
                ?: throw missingView(rootView, R.id.emailTextInput)
            val passwordTextInput = ViewBindings.findChildViewById<ValidatableTextInputLayout>(rootView, R.id.passwordTextInput)
                ?: throw missingView(rootView, R.id.passwordTextInput)
            val signIn = ViewBindings.findChildViewById<Button>(rootView, R.id.signIn)
                ?: throw missingView(rootView, R.id.signIn)
            // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
            return EmailLoginFragmentBinding(rootView as LinearLayout, arrowBack, emailTextInput, passwordTextInput, signIn)
        }

        /**
         * getResourceName gives the id's full package and type name, so the message points at the
         * exact layout entry.
         */
        private fun missingView(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
