package com.rennonix.player

import kotlinx.coroutines.channels.q_2
import m2.b_2
import m2.h_2

/**
 * Lambda for the absolute offset modifier.
 */
class AbsoluteOffsetLambda2(private val xOffsetInPx: Int) : (b_2) -> h_2 {
    /**
     * The size argument is ignored; the result depends only on xOffsetInPx.
     */
    override fun invoke(intSize: b_2): h_2 =
        h_2(q_2.w(xOffsetInPx, 0))
}
