package app.graphql.operation

/**
 * Common root of the request kinds ([Operation]) and the results that carry an id ([Identified]).
 */
interface OperationBase
