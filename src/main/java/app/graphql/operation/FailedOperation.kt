/*
 * Carries an exception in place of a result; its id is always null.
 */
package app.graphql.operation

class FailedOperation(val error: Exception) : Identified {
    override val id: String?
        get() = null
}
