package app.reflect.types

/**
 * A variance modifier, one of the possible clauses in type parameters and type projections:
 *
 * * [IN] means that the type parameter or the type in the projection is *contravariant*
 * * [OUT] means that the type parameter or the type in the projection is *covariant*
 * * [INVARIANT] means that the type parameter or the type in the projection is *invariant*
 */
public enum class Variance {
    /**
     * The type parameter or the type in the projection is invariant.
     */
    INVARIANT,

    /**
     * The type parameter or the type in the projection is contravariant.
     */
    IN,

    /**
     * The type parameter or the type in the projection is covariant.
     */
    OUT
}
