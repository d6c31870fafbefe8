/*
 * A state reducer that returns a copy whose toastMessage is the no-email-clients string resource,
 * leaving other fields unchanged.
 */
package com.rennonix.videodetails.ui

import com.rennonix.android.R

internal class SetNoEmailClientsToast(
    private val viewModel: VideoDetailsViewModel
) : (VideoDetailsState) -> VideoDetailsState {
    override fun invoke(state: VideoDetailsState) = state.copy(
        toastMessage = viewModel.resources.getString(R.string.report_no_email_clients_toast_message)
    )
}
