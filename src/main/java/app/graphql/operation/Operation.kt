/*
 * Marker type for operations, separate from Identified, with no members of its own.
 */
package app.graphql.operation

interface Operation : OperationBase
