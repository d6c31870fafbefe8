/*
 * Value pairing an annotation string with ordered key–value string parameters.
 */
package com.rennonix.commonui

internal data class BlockOpenCloseToken(val annotation: String, val params: List<Pair<String, String>>) : CommonUiBase()
