package androidx.compose.runtime

/**
 * An iterable over the child entries of a group information structure
 */
class GroupIterable(
    val table: a3_2,
    val group: Int,
    val groups: t0_2,
    val decoder: q2_2
) : Iterable<Any?> {
    /**
     * Each call returns a new iterator that starts at index zero.
     */
    override fun iterator(): Iterator<Any?> = GroupIterator(table, group, groups, decoder)
}
