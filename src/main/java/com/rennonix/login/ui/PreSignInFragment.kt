/*
 * Hosts the pre-sign-in screen as Compose content and tints the status bar to match while the
 * fragment is started. onStart runs FragmentSetup and applies the pre-sign-in background colour.
 * onStop restores the general background colour, so the two callbacks must stay paired.
 */
package com.rennonix.login.ui

import androidx.appcompat.app.AppCompatActivity as ThemedActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.rennonix.android.R
import setup.FragmentSetup

class PreSignInFragment(): Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Compose content is created with the activity as context and is passed this fragment.
    return ComposeView(requireActivity()).apply {
      setContent {
        PreSignInContent(this@PreSignInFragment)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    FragmentSetup.setUp(this)

    requireActivity()
        .getWindow()
        .setStatusBarColor(
            getResources().getColor(R.color.preSignInScreenBackground, requireActivity().getTheme())
        )
  }

  override fun onStop() {
    super.onStop()
    (requireActivity() as ThemedActivity).apply {
      // Casts the host to AppCompatActivity, so a host of another activity type throws
      // ClassCastException here, while onStart only uses requireActivity().
      window.setStatusBarColor(resources.getColor(R.color.background, theme))
    }
  }
}
