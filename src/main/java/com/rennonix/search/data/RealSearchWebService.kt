package com.rennonix.search.data

import com.rennonix.android.GetSearchVideoResultsForCurrentUserQuery
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.common.FolderId

internal class RealSearchWebService(
  private val loomApi: LoomApi,
) : SearchDataSource {

  override suspend fun searchFolders(query: String): PagedResult =
    when (val result = loomApi.searchFolders(query)) {
      is ApiResult.Failure -> PagedResult.Failure(result.error)

      is ApiResult.Success -> {
        // A null anywhere in this chain becomes a Failure. An empty folder list is still a
        // Success.
        val folders =
          result
            .value
            .searchFolders
            ?.asSearchFoldersPayload
            ?.folders
            ?.map { folder ->
              SearchFolderMatch(
                folderId = FolderId(folder.id),
                name = folder.name,
                parentFolderName = folder.parentFolder?.name,
                spaceName = folder.space?.name,
                numOfChildren = folder.totalNestedVideos ?: 0,
                ownerId = folder.owner.id,
              )
            }
        // Missing totalNestedVideos counts as 0 children rather than failing the whole result.
        if (folders == null) {
          PagedResult.Failure(Throwable("Received null results from server"))
        } else {
          PagedResult.Success(items = folders)
        }
      }
    }

  override suspend fun searchVideos(query: String, first: Int, after: String?): SearchResult =
    when (val result = loomApi.searchVideos(query, first, after)) {
      is ApiResult.Failure -> SearchResult.Failure(result.error)

      is ApiResult.Success -> {
        // A missing payload and missing nodes fail with distinct messages. pageInfo is used as the
        // server returns it.
        val payload = result.value.searchVideos?.asSearchVideosPayload?.videoResults
        if (payload == null) {
          SearchResult.Failure(Throwable("Received null results from server"))
        } else {
          val nodes = payload.nodes
          val pageInfo = payload.pageInfo
          if (nodes == null) {
            SearchResult.Failure(Throwable("Received null nodes from server"))
          } else {
            // Nodes lacking video or matchedFields are dropped, so a page can hold fewer items
            // than first.
            val items =
              nodes.mapNotNull { node ->
                val video = node?.video
                val matchedFields = node?.matchedFields
                if (node != null && video != null && matchedFields != null) {
                  // Duration prefers playableDuration, falls back to sourceDuration, and is 0 when
                  // both are missing.
                  SearchVideoMatch(
                    id = video.id,
                    name = video.name,
                    thumbnailUrl = video.thumbnails.url,
                    authorName = video.owner.displayName,
                    durationInSeconds = (video.playableDuration ?: video.sourceDuration)?.toInt() ?: 0,
                    createAt = video.createdAt,
                    matchedFields = matchedFields.mapNotNull { matchedField: GetSearchVideoResultsForCurrentUserQuery.MatchedField? ->
                      val fieldName = matchedField?.fieldName
                      val chunks = matchedField?.chunks
                      // An unrecognised fieldName maps to OTHER instead of dropping the field.
                      if (matchedField != null && fieldName != null && chunks != null) {
                        MatchedField(
                          fieldType = SearchFieldType.entries.firstOrNull { it.identifier == fieldName } ?: SearchFieldType.OTHER,
                          matchedChunks = chunks.mapNotNull { chunk: GetSearchVideoResultsForCurrentUserQuery.Chunk? ->
                            val text = chunk?.text
                            val match = chunk?.match
                            // Chunks without text or match are dropped. The remaining chunks keep
                            // the server's order.
                            if (chunk != null && text != null && match != null) {
                              MatchedChunk(
                                text = text,
                                isMatch = match,
                              )
                            } else {
                              null
                            }
                          }
                        )
                      } else {
                        null
                      }
                    }
                  )
                } else {
                  null
                }
              }

            SearchResult.Success(
              items = items,
              pageInfo = PageInfo(
                endCursor = pageInfo.endCursor,
                hasNextPage = pageInfo.hasNextPage
              ),
            )
          }
        }
      }
    }

  /**
   * limit goes both to the API call and to the wrapper flow that maps its results.
   */
  override fun searchWorkspaceMembers(
    workspaceId: String,
    query: String,
    limit: Int,
    offset: Int?,
  ): WorkspaceMembersFlow =
    WorkspaceMembersFlow(loomApi.searchWorkspaceMembers(workspaceId, query, limit, offset), limit)
}
