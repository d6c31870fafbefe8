/*
 * Identified operation holding only a variables map; its id is always null.
 */
package app.graphql.operation

class VariablesOnly(val variables: Map<String, Any>) : Identified {
    override val id: String?
        get() {
            return null
        }
}
