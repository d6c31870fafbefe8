/*
 * Same shape as IdWithVariables: a non-null id plus a variables map.
 */
package app.graphql.operation

class IdWithVariablesAlt(
    override val id: String,
    val variables: Map<String, Any>
) : Identified
