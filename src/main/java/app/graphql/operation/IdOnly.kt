/*
 * Identified operation holding just a non-null id and no variables.
 */
package app.graphql.operation

class IdOnly(override val id: String) : Identified
