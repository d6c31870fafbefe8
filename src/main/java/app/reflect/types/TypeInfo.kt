package app.reflect.types

/**
 * Nullability and arguments are held apart from classifier, so two TypeInfo values can share one
 * classifier.
 */
interface TypeInfo {
    /**
     * Returns `true` if this type is marked as nullable.
     */
    public val isMarkedNullable: Boolean
    /**
     * The arguments of the type, if it is parameterized.
     */
    public val arguments: List<kotlin.reflect.KTypeProjection>

    /**
     * The classifier of this type, or `null` if there is none.
     */
    public val classifier: NamedType<*>?
}
