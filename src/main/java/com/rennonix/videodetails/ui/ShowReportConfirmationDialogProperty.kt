/*
 * Extension returning the state's showReportConfirmationDialog flag.
 */
package com.rennonix.videodetails.ui

fun VideoDetailsState.showReportConfirmationDialog(): Boolean = showReportConfirmationDialog
