/*
 * Extension returning the state's showPermissionsDeniedBanner flag.
 */
package com.rennonix.videodetails.ui

fun VideoDetailsState.showPermissionsDeniedBanner(): Boolean = showPermissionsDeniedBanner
