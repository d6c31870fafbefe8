/*
 * Defines a GraphQL query with no variables that fetches the user's top-level folders. Each folder
 * comes back with its sub-folders and its videos. Every list entry is a MyTopLevelFolder whose
 * fragments hold a Folder, and MyTopLevelFoldersAdapter parses the reply into Data.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.folders.Folder
import app.graphql.adapters.MyTopLevelFoldersAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.ArrayList

/**
 * Query for the user's top-level folders, including their sub-folders and videos.
 */
class TopLevelFoldersQuery : Query<TopLevelFoldersQuery.Data> {
    /**
     * The list type is non-null, unlike the nullable payloads of the mutations, so the reply is
     * expected to always carry this field.
     */
    data class Data(
        val myTopLevelFolders: List<MyTopLevelFolder>
    ) : Query.Data

    data class MyTopLevelFolder(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(val folder: Folder)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String =
        "3afb8925b549c2c7beef23f17263409e0ae4c4f29e314f2b0a3cd140801c3d3a"

    override fun name(): String = "TopLevelFolders"

    /**
     * The folder fragment spreads owner and videoPreviewData, and GraphQL requires every spread
     * fragment to be defined in the same document. That is why all three fragments appear here,
     * even though the query itself spreads only folder.
     */
    override fun document(): String =
        """
        |query TopLevelFolders { myTopLevelFolders { __typename ...folder } }  fragment owner on RegularUser { id display_name avatars { iosThumb } }  fragment videoPreviewData on RegularUserVideo { __typename id name createdAt complete flipped_camera owner { __typename id first_name last_name email avatars { __typename iosThumb } } thumbnails { __typename full default } video_properties { __typename recording_version recording_type width height } commentCount emojiCount views { __typename total named { firstName lastName avatar } } lastWatchTime isOnWatchLater: isOnWatchLaterList source_duration playable_duration }  fragment folder on RegularUserFolder { id special_id name owner { __typename ...owner } updatedAt totalNestedVideos sub_folders { id name updatedAt totalNestedVideos owner { __typename ...owner } } videos { __typename ...videoPreviewData } }
        """.trimMargin()

    override fun adapter(): Adapter<Data> =
        MyTopLevelFoldersAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // no variables but this function is required
    }

    /**
     * The class has no state, so any two instances are equal. The constant hashCode keeps
     * hash-based collections consistent with that.
     */
    override fun equals(other: Any?) = other?.javaClass == TopLevelFoldersQuery::class.java
    override fun hashCode() = TopLevelFoldersQuery::class.hashCode()
}
