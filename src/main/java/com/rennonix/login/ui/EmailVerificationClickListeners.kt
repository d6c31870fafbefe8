package com.rennonix.login.ui

import android.view.View
import com.rennonix.app.ui.OpenEmailAppFunction

/** The resend link of [EmailVerificationFragment]: sends the verification email again. */
internal class ResendClickListener(private val fragment: EmailVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.resendVerificationEmail()
    }
}

/** The open-mail button of [EmailVerificationFragment]: opens the main screen of an email app. */
internal class OpenMailClickListener(private val fragment: EmailVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        OpenEmailAppFunction(fragment.requireActivity()).invoke()
    }
}
