/*
 * Comparator picked by c: 0 orders v0_2 by field b, and any other value orders l5.l_2.a_2 by field
 * c.
 */
package androidx.compose.runtime

class q_2(@JvmField val c : Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (c) {
            0 -> {
                return (o1 as v0_2).b.compareTo((o2 as v0_2).b)
            }
            else -> {
                return (o1 as l5.l_2.a_2).c.compareTo((o2 as l5.l_2.a_2).c)
            }
        }
    }
}
