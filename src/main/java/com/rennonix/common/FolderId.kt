package com.rennonix.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Identifier of a folder; [string] is the server-side id used in routes and requests.
 */
@Parcelize
data class FolderId(val string: String) : Parcelable
