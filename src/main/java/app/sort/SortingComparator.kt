/*
 * Orders values by type: 0 compares b5.b_2 by c then b, 1 compares b0_2 by N() then L(), and any
 * other type compares Ints with a special case for -1.
 */
package app.sort

import androidx.compose.ui.node.b0_2
import java.util.Comparator

class SortingComparator(val type: Int) : Comparator<Any?> {
    override fun compare(x: Any?, y: Any?): Int {
        when (this.type) {
            0 -> {
                x as b5.b_2
                y as b5.b_2
                val compare = x.c.compareTo(y.c)
                return if (compare == 0) x.b.compareTo(y.b) else compare
            }
            1 -> {
                x as b0_2
                y as b0_2
                return if (x.N() == y.N()) x.L().compareTo(y.L()) else x.N().compareTo(y.N())
            }
            else -> {
                x as Int
                y as Int
                // -1 sorts before every other value
                return if (x == -1) {
                    if (y == -1) 0 else -1
                } else {
                    // Example: [3, -1, 1] sorts to [-1, 1, 3].
                    if (y == -1) 1 else x - y
                }
            }
        }
    }
}
