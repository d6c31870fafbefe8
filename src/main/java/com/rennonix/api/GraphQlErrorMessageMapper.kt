/*
 * Function value that reduces an Apollo GraphQL Error to its message string.
 */
package com.rennonix.api

import com.apollographql.apollo3.api.Error

val graphQlErrorMessage: (Error) -> String = { error -> error.message }
