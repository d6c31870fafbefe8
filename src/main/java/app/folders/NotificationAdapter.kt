/*
 * Converts NotificationNode to and from JSON for a notification entry. toJson writes fourteen
 * fields in the same order as RESPONSE_NAMES. Scalars go through the Apollo scalar adapters, the
 * two enums travel as their raw strings, createdAt goes through InstantAdapter, and the four
 * nested objects go through their own field adapters. fromJson accumulates each field into a
 * nullable local as its name arrives, in any order, and constructs the node once no known name is
 * left. Only id, status, createdAt and notificationType are required.
 */
package app.folders

import app.graphql.NotificationStatus
import app.graphql.NotificationTrayType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant

object NotificationAdapter : Adapter<NotificationNode> {
    /**
     * The index of each name is the branch number in fromJson, so "status" is 7 and "workspace" is
     * 13; inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES =
        listOf(
            "id",
            "peopleCount",
            "reactionsCount",
            "defaultTitle",
            "content",
            "timestamp",
            "data",
            "status",
            "createdAt",
            "notificationType",
            "cta",
            "user",
            "video",
            "workspace"
        )

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotificationNode,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("peopleCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.peopleCount)
        writer.name("reactionsCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.reactionsCount)
        writer.name("defaultTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultTitle)
        writer.name("content")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("timestamp")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.timestamp)
        writer.name("data")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.data)
        writer.name("status")
        // Enums are written as their rawValue string, matching how fromJson looks them up.
        writer.value(value.status.rawValue)
        writer.name("createdAt")
        // createdAt has no standard scalar adapter here and is handed to the project's
        // InstantAdapter in both directions.
        InstantAdapter.writeInstant(writer, customScalarAdapters, value.createdAt)
        writer.name("notificationType")
        writer.value(value.notificationType.rawValue)
        writer.name("cta")
        // Nested objects use unbuffered obj adapters wrapped in nullable, so a null cta, user,
        // video or workspace is written as JSON null.
        ThumbnailAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.cta)
        writer.name("user")
        UserFieldsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.user)
        writer.name("video")
        VideoFieldsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.video)
        writer.name("workspace")
        IconFieldsAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.workspace)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NotificationNode {
        // Every field starts as null, so after the loop a null value means the key never appeared,
        // or appeared with an explicit null for the nullable fields.
        var id: String? = null
        var peopleCount: Int? = null
        var reactionsCount: Int? = null
        var defaultTitle: String? = null
        var content: String? = null
        var timestamp: Int? = null
        var data: Any? = null
        var status: NotificationStatus? = null
        var createdAt: Instant? = null
        var notificationType: NotificationTrayType? = null
        var cta: NotificationNode.Cta? = null
        var user: NotificationNode.User? = null
        var video: NotificationNode.Video? = null
        var workspace: NotificationNode.Workspace? = null

        while (true) {
            // A key that appears twice is read twice, and the later value replaces the earlier
            // one.
            val r = reader.selectName(RESPONSE_NAMES)

            when (r) {
                0 -> {
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    peopleCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    reactionsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                3 -> {
                    defaultTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                4 -> {
                    content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                5 -> {
                    timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                6 -> {
                    data = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                }

                7 -> {
                    // The raw string must be non-null, or the double bang throws. It is matched
                    // against each NotificationStatus rawValue, and a string the enum does not
                    // list becomes UNKNOWN__ instead of failing, so newer server values still
                    // parse.
                    status = (reader.nextString()!!).let { rawValue ->
                        NotificationStatus.values().find { it.rawValue == rawValue }
                            ?: NotificationStatus.UNKNOWN__
                    }
                }

                8 -> {
                    createdAt = InstantAdapter.readInstant(reader, customScalarAdapters)
                }

                9 -> {
                    // Same lookup as status: an unlisted notification type string maps to
                    // NotificationTrayType.UNKNOWN__.
                    notificationType = (reader.nextString()!!).let { rawValue ->
                        NotificationTrayType.values().find { it.rawValue == rawValue }
                            ?: NotificationTrayType.UNKNOWN__
                    }
                }

                10 -> {
                    // cta is parsed with ThumbnailAdapter, the same adapter toJson uses, so the
                    // Cta type round-trips through it.
                    cta = ThumbnailAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                11 -> {
                    user = UserFieldsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                12 -> {
                    video = VideoFieldsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                13 -> {
                    workspace = IconFieldsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // The double bangs enforce the four required fields; for example, input
                    // lacking createdAt throws a NullPointerException here even when id, status
                    // and notificationType were read.
                    return NotificationNode(
                        id!!,
                        peopleCount,
                        reactionsCount,
                        defaultTitle,
                        content,
                        timestamp,
                        data,
                        status!!,
                        createdAt!!,
                        notificationType!!,
                        cta,
                        user,
                        video,
                        workspace
                    )
                }
            }
        }

    }

}
