/*
 * Identified operation pairing a non-null id with its variables map.
 */
package app.graphql.operation

class IdWithVariables(
    override val id: String,
    val variables: Map<String, Any>
) : Identified
