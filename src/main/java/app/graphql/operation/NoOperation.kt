/*
 * Single shared Operation instance that carries no data.
 */
package app.graphql.operation

object NoOperation : Operation
