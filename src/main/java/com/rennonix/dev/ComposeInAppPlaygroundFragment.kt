/*
 * Returns a ComposeView as the fragment's whole view and fills it with
 * ComposeInAppPlaygroundLambda, passing the fragment in.
 */
package com.rennonix.dev

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class ComposeInAppPlaygroundFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireActivity throws if the fragment is detached.
        val composeView = ComposeView(requireActivity())
        composeView.setContent {
            ComposeInAppPlaygroundLambda(this)
        }
        return composeView
    }
}
