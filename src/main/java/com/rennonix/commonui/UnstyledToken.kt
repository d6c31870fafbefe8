/*
 * Data class that holds one string value and extends CommonUiBase.
 */
package com.rennonix.commonui

internal data class UnstyledToken(
    val string: String,
) : CommonUiBase()
