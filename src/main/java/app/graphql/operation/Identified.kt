/*
 * Base for operations carrying an optional id; implementations may return null.
 */
package app.graphql.operation

interface Identified : OperationBase {
    val id: String?
}
