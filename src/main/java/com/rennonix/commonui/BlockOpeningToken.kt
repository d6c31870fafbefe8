/*
 * Holds only an annotation, and never equals a closing token with the same annotation.
 */
package com.rennonix.commonui

internal data class BlockOpeningToken(val annotation: String) : CommonUiBase()
