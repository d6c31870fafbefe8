/*
 * A single function object with two behaviors chosen by mode: 0 clears editingInfo and
 * usingPassword on a VideoDetailsState, and any other mode prefixes a String with "#" ("news"
 * becomes "#news"). The argument must match the mode, or the cast throws.
 */
package com.rennonix.videodetails.ui

class StateOrPrefixMapper(private val mode: Int): (Any) -> Any {
    companion object {
        val stateReducer = StateOrPrefixMapper(0);

        val prefixMapper = StateOrPrefixMapper(1);
    }

    override fun invoke(param: Any): Any {
        return when (mode) {
            0 -> {
                val it = param as VideoDetailsState;
                it.copy(

                    screenState = it.screenState.copy(

                        editingInfo = false),
                    usingPassword = false);
            }
            else -> {
                val it = param as String;
                "#" + it;
            }
        }
    }
}
