/*
 * Walks groups.a in order, turning each b_2 entry into a b3_2 view and each nested t0_2 into a
 * GroupIterable over the same table and group; a null list yields nothing.
 */
package androidx.compose.runtime

/**
 * An iterator over the child entries of a group information structure
 */
class GroupIterator(
    val table: a3_2,
    val group: Int,
    val groups: t0_2,
    decoder: a9.e_2
) : Iterator<Any?> {
    var index = 0
    /**
     * Read once at construction, so every b3_2 this iterator makes carries the same table.q.
     */
    val version = table.q

    override fun hasNext(): Boolean {
        val items = groups.a
        return items != null && index < items.size
    }

    override fun next(): Any? = groups.a?.get(index++).let {
        when (it) {
            is b_2 -> b3_2(table, it.a, version)
            is t0_2 -> GroupIterable(table, group, it, q2_2(1))
            else -> r_2.d("Unexpected group information structure")
        }
    }
}
