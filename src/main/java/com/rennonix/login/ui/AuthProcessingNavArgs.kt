/*
 * Carries the chosen auth flow as a parcelable navigation argument.
 */
package com.rennonix.login.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AuthProcessingNavArgs(val authAction: AuthAction): Parcelable
