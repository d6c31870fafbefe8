/*
 * Wraps the Folder GraphQL query for Apollo Kotlin. It takes one folder id and asks for that
 * folder's details, owner, sub-folders and video previews. The document defines the owner,
 * videoPreviewData and folder fragments and spreads them into the query. The response is parsed
 * through the adapter into Data, and the folder's fields are reached through Fragments.folder,
 * which is typed as app.folders.Folder. Equality and hashing depend only on id.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.FolderAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class FolderQuery(
  val id: String,
) : Query<FolderQuery.Data> {
  /**
   * The text holds every fragment that the query spreads, since the definitions have to travel
   * with the query. isOnWatchLater is an alias for the isOnWatchLaterList field.
   */
  override fun document(): String =
    "query Folder(\$id: ID!) { folder(id: \$id) { __typename ...folder } }  fragment owner on RegularUser { id display_name avatars { iosThumb } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }  fragment folder on RegularUserFolder { id special_id name owner { __typename ...owner } updatedAt totalNestedVideos sub_folders { id name updatedAt totalNestedVideos owner { __typename ...owner } } videos { __typename ...videoPreviewData } }"

  override fun name(): String = "Folder"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = "4752022f4d1e4e79912cff84217a930108745cd5ad307ab983f0af9a9ba2cabe"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
  }

  override fun adapter(): Adapter<Data> = FolderAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderQuery) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "FolderQuery(id=$id)"

  public data class Data(
    public val folder: Folder,
  ) : Query.Data

  /**
   * Apart from __typename, no selected field sits directly on this type, because the whole
   * selection comes through the folder fragment.
   */
  public data class Folder(
    public val __typename: String,
    public val fragments: Fragments,
  ) {
    public data class Fragments(
      public val folder: app.folders.Folder,
    )
  }
}
