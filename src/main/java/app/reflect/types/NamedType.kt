package app.reflect.types

/**
 * Serves as the classifier type that TypeInfo exposes.
 */
public interface NamedType<T> {

    /**
     * Returns the element name.
     */
    val name: String

    /**
     * Checks if the provided instance is an instance of this type.
     */
    public fun isInstance(value: Any?): Boolean
}
