/*
 * Both fields are non-null and have no Optional wrapper, so callers must always supply them.
 */
package app.graphql

data class RefreshTdpTokenInput(
    val videoId: String,
    val originalToken: String,
)
