/*
 * Adapts LoomApi search responses into SearchDataSource results. Folder and video searches await
 * one ApiResult and cast its value to the generated query Data. They then walk the nullable
 * payload chain, where a null at any level becomes a Failure with its own message, and API
 * failures pass their error through unchanged. Video nodes, matched fields and chunks that lack a
 * required piece are dropped without failing the page. Workspace member search is not awaited: it
 * wraps the API's flow, with the limit, in a WorkspaceMembersFlow.
 */
package com.rennonix.search.data

import com.rennonix.android.SearchFoldersQuery
import com.rennonix.android.SearchVideosQuery
import com.rennonix.android.SearchWorkspaceMembersQuery
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.common.FolderId
import com.rennonix.search.data.SearchDataSource.PageInfo
import com.rennonix.search.data.SearchDataSource.PagedResult
import com.rennonix.search.data.SearchDataSource.SearchResult
import kotlinx.coroutines.flow.Flow

internal class RealSearchWebService(
  private val loomApi: LoomApi,
) : SearchDataSource {

  override suspend fun searchFolders(query: String): PagedResult =
    when (val result = loomApi.searchFolders(query)) {
      is ApiResult.Failure -> PagedResult.Failure(result.error)

      is ApiResult.Success -> {
        // Each safe call yields null when that level is missing, for example when the payload is
        // not the folders variant, which makes folders null and the result a Failure. An empty
        // list still succeeds, and a missing totalNestedVideos count becomes 0.
        val folders =
          (result.value as SearchFoldersQuery.Data)
            .searchFolders
            ?.asSearchFoldersPayload
            ?.folders
            ?.map { folder ->
              SearchFolderMatch(
                folderId = FolderId(folder.id),
                name = folder.name,
                parentFolderName = folder.parent_folder?.name,
                spaceName = folder.space?.name,
                numOfChildren = folder.totalNestedVideos ?: 0,
                ownerId = folder.owner.id,
              )
            }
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
        // A missing searchVideos, a different payload variant or absent videoResults all end here
        // as one null and fail the call.
        val payload = (result.value as SearchVideosQuery.Data).searchVideos?.asSearchVideosPayload?.videoResults
        if (payload == null) {
          SearchResult.Failure(Throwable("Received null results from server"))
        } else {
          val nodes = payload.nodes
          val pageInfo = payload.pageInfo
          // Null nodes fail the whole page, whereas null entries inside nodes are only skipped
          // below.
          if (nodes == null) {
            SearchResult.Failure(Throwable("Received null nodes from server"))
          } else {
            // mapNotNull keeps only nodes that have both a video and matchedFields; for example,
            // three nodes where one lacks its video yield two items.
            val items =
              nodes.mapNotNull { node ->
                val video = node?.video
                val matchedFields = node?.matchedFields
                if (node != null && video != null && matchedFields != null) {
                  // Duration prefers playable_duration and falls back to source_duration,
                  // truncated by toInt, or 0 when both are absent.
                  SearchVideoMatch(
                    videoId = video.id,
                    videoTitle = video.name,
                    thumbnail = video.thumbnails.default,
                    ownerDisplayName = video.owner.display_name,
                    durationInSecs = (video.playable_duration ?: video.source_duration)?.toInt() ?: 0,
                    createdAt = video.createdAt,
                    matchedFields = ArrayList(matchedFields.mapNotNull { matchedField: SearchVideosQuery.MatchedField? ->
                      val fieldName = matchedField?.fieldName
                      val chunks = matchedField?.chunks
                      if (matchedField != null && fieldName != null && chunks != null) {
                        // The field type is the first SearchFieldType whose identifier equals
                        // fieldName, and an unrecognised name maps to OTHER.
                        MatchedField(
                          type = SearchFieldType.entries.firstOrNull { it.identifier == fieldName } ?: SearchFieldType.OTHER,
                          chunks = ArrayList(chunks.mapNotNull { chunk: SearchVideosQuery.Chunk? ->
                            val text = chunk?.text
                            val match = chunk?.match
                            // A chunk survives only with both text and match present, so a field
                            // can end up with an empty chunk list.
                            if (chunk != null && text != null && match != null) {
                              MatchedChunk(
                                text = text,
                                match = match,
                              )
                            } else {
                              null
                            }
                          })
                        )
                      } else {
                        null
                      }
                    })
                  )
                } else {
                  null
                }
              }

            // endCursor and hasNextPage are copied unchanged so callers can request the next page
            // with after = endCursor.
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
   * This call does not suspend; no request runs until the returned flow is collected.
   */
  override fun searchWorkspaceMembers(
    workspaceId: String,
    query: String,
    limit: Int,
    offset: Int?,
  ): WorkspaceMembersFlow =
    WorkspaceMembersFlow(
      @Suppress("UNCHECKED_CAST")
      (loomApi.searchWorkspaceMembers(workspaceId, query, limit, offset) as Flow<ApiResult<SearchWorkspaceMembersQuery.Data>>),
      limit,
    )
}
