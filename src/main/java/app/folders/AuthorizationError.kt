/*
 * Holds an error message and an optional feature object that wraps a typed Feature fragment.
 */
package app.folders

data class AuthorizationError(
    val message: String,
    val feature: Feature?,
) {
    data class Feature(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val feature: app.folders.Feature,
        )
    }
}
