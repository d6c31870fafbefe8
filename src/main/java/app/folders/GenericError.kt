/*
 * Error response with a nullable error, a required message and an optional Feature whose fragment
 * holds an app.folders.Feature.
 */
package app.folders

data class GenericError(
    val error: String?,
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
