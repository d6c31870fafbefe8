/*
 * Holds the views of the email sign-up layout for its fragment. inflate builds the layout from its
 * resource, adds it to the parent only when the caller asks, and hands the root to bind. bind
 * looks up each required child by id, in a fixed order, and stops at the first one it cannot find,
 * so a binding exists only when the layout has all of them.
 */
package com.rennonix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.rennonix.android.R
import com.rennonix.commonui.validation.ValidatableTextInputLayout

/** The views of email_signup_fragment.xml, as view binding generates them. */
class EmailSignupFragmentBinding(
    val root: LinearLayout,
    val arrowBack: ImageView,
    val nameTextInput: ValidatableTextInputLayout,
    val emailTextInput: ValidatableTextInputLayout,
    val passwordTextInput: ValidatableTextInputLayout,
    val tosCheckbox: CheckBox,
    val createAccount: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailSignupFragmentBinding {
            // Inflating without attaching keeps the returned view as the layout's root; had the
            // inflater attached it, the parent would come back instead and bind would look in the
            // wrong view.
            val root = inflater.inflate(R.layout.email_signup_fragment, parent, false)
            if (attachToParent) {
                // A null parent with attachToParent true silently skips the add.
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): EmailSignupFragmentBinding {
            // Lookups run in this order, so when the back arrow and the checkbox are both missing,
            // the error names the back arrow.
            val arrowBack = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_back)
                ?: throw missingView(rootView, R.id.arrow_back)
            val nameTextInput = ViewBindings.findChildViewById<ValidatableTextInputLayout>(rootView, R.id.nameTextInput)
                ?: throw missingView(rootView, R.id.nameTextInput)
            val emailTextInput = ViewBindings.findChildViewById<ValidatableTextInputLayout>(rootView, R.id.emailTextInput)
                ?: throw missingView(rootView, R.id.emailTextInput)
            val passwordTextInput = ViewBindings.findChildViewById<ValidatableTextInputLayout>(rootView, R.id.passwordTextInput)
                ?: throw missingView(rootView, R.id.passwordTextInput)
            val tosCheckbox = ViewBindings.findChildViewById<CheckBox>(rootView, R.id.tosCheckbox)
                ?: throw missingView(rootView, R.id.tosCheckbox)
            val createAccount = ViewBindings.findChildViewById<Button>(rootView, R.id.createAccount)
                ?: throw missingView(rootView, R.id.createAccount)
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return EmailSignupFragmentBinding(rootView as LinearLayout, arrowBack, nameTextInput, emailTextInput, passwordTextInput, tosCheckbox, createAccount)
        }

        /**
         * The message carries the id's full resource name, package included, found through the
         * root view's resources.
         */
        private fun missingView(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
