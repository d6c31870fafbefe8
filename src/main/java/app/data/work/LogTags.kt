/*
 * Immutable tag set containing only "log", shared through a single object.
 */
package app.data.work

object LogTags {
    val tags =
        setOf(
            "log",
        )
}
