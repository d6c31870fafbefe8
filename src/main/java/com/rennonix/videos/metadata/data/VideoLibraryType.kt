/*
 * Special video library kinds, each tied to a fixed string id. The empty companion object lets
 * extension functions be declared on the type itself.
 */
package com.rennonix.videos.metadata.data

enum class VideoLibraryType(
    val specialId: String
) {
    SHARED_LIBRARY(
        specialId = "shared-videos"
    ),
    TEAM_ARCHIVED(
        specialId = "team-archived"
    ),
    TEAM_LIBRARY(
        specialId = "team-videos"
    ),
    ORG_PERSONAL_LIBRARY(
        specialId = "org-my-videos"
    ),
    ORG_ARCHIVED(
        specialId = "org-archived"
    );

    companion object
}
