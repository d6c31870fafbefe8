package com.rennonix.uploading.data

/**
 * Predicate that checks if a double value is non-negative (>= 0)
 */
object NonNegativeDoublePredicate : (Double) -> Boolean {
    /**
     * Zero passes; NaN fails, since any comparison with NaN is false.
     */
    override fun invoke(value: Double): Boolean = value >= 0.0
}
