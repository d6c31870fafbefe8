/*
 * Pairs an icon value with a message text in one view-state value.
 */
package com.rennonix.search.ui

data class AdditionalMatchInfoViewState(val icon: Int, val message: String)
