/*
 * Calls composer.u() only when the low two bits of changed equal 2 and composer.s() is true (e.g.
 * changed=6); otherwise throws NullPointerException.
 */
package androidx.compose.runtime

class p_2(
    private val content: g1_2<Any?>,
    @Suppress("UNUSED_PARAMETER")
    private val parameter: Any?
) : Function2<k_2, Int, Unit> {
    override fun invoke(
        composer: k_2,
        changed: Int
    ) {
        if ((changed and 3) == 2 && composer.s()) {
            composer.u()
        } else {
            throw NullPointerException()
        }
    }
}
