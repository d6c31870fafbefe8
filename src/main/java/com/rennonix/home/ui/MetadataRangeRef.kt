/*
 * Adapts the repository's page loader to a function type, passing offset and limit straight to
 * loadPage.
 */
package com.rennonix.home.ui

import com.rennonix.videos.metadata.data.VideoMetadataRepository

internal class MetadataRangeRef(private val repo: VideoMetadataRepository) :
    (Int?, Int) -> VideoMetadataRepository.RecentsResult {
    override fun invoke(offset: Int?, limit: Int): VideoMetadataRepository.RecentsResult {
        return repo.loadPage(offset, limit)
    }
}
