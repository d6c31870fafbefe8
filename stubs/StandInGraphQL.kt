// Stand-in for the app's GraphQL backend: the data fetchers. Each field is answered from the
// in-memory StandInState (queries read it, mutations change it, subscriptions listen to its
// events); graphql-java parses, validates and executes the operations the app sends.
package stubs

import graphql.ExecutionInput
import graphql.ExecutionResult
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.language.ArrayValue
import graphql.language.BooleanValue
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.NullValue
import graphql.language.ObjectValue
import graphql.language.StringValue
import graphql.language.UnionTypeDefinition
import graphql.language.InterfaceTypeDefinition
import graphql.schema.Coercing
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLObjectType
import graphql.schema.GraphQLScalarType
import graphql.schema.GraphQLTypeUtil
import graphql.schema.GraphQLUnionType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.TypeRuntimeWiring
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

private typealias Obj = Map<String, Any?>

/** Who is asking: the user of the request's session (null when signed out) and its token. */
class StandInCaller(val user: StandInUser?, val token: String?)

class StandInGraphQL(private val state: StandInState, private val urls: StandInUrls) {

    val graphQL: GraphQL = GraphQL.newGraphQL(buildSchema()).build()

    // Every operation in this stub runs under the lock on the shared StandInState, so requests
    // from different threads never overlap. The data fetchers also take that lock themselves, and
    // they can do so because Java monitors are re-entrant.
    fun execute(query: String, operationName: String?, variables: Map<String, Any?>?, caller: StandInCaller): ExecutionResult {
        val input = ExecutionInput.newExecutionInput()
            .query(query)
            .operationName(operationName)
            .variables(variables ?: emptyMap())
            .graphQLContext(mapOf("caller" to caller))
            .build()
        // One operation at a time: the server answers requests on several threads.
        return synchronized(state) { graphQL.execute(input) }
    }

    // ---------------------------------------------------------------- schema and wiring

    private fun buildSchema() = run {
        val registry = SchemaParser().parse(STAND_IN_SDL)
        val wiring = RuntimeWiring.newRuntimeWiring()
            .scalar(scalar("Date") { v -> if (v is Instant) DateTimeFormatter.ISO_INSTANT.format(v) else v.toString() })
        listOf("JSON", "InputVideoProperties", "ViewEvent", "ExtraPropertiesInputV4", "UserPersonaInput")
            .forEach { wiring.scalar(scalar(it) { v -> v }) }
        // Every union and interface member is a map that names its type.
        (registry.getTypes(UnionTypeDefinition::class.java) + registry.getTypes(InterfaceTypeDefinition::class.java)).forEach { def ->
            wiring.type(TypeRuntimeWiring.newTypeWiring(def.name).typeResolver { env ->
                val name = (env.getObject<Any>() as Obj)["__typename"] as String
                env.schema.getType(name) as GraphQLObjectType
            })
        }
        wiring.type("Query") { it.dataFetchers(queryFetchers()) }
        wiring.type("Mutation") { it.dataFetchers(mutationFetchers()) }
        wiring.type("Subscription") { it.dataFetchers(subscriptionFetchers()) }
        wiring.type("RegularUserVideo") { b ->
            b.dataFetcher("rawCdnUrl") { env ->
                val v = env.src<StandInVideo>()
                val mimes = env.getArgument<List<String>>("acceptableMimes") ?: listOf("MP4")
                signedUrl(if ("M3U8" in mimes) urls.playlist(v.id) else urls.rawMp4(v.id))
            }.dataFetcher("transcodedCdnUrl") { env ->
                // A download link: fetched by the system's download manager, which sends no signed cookies.
                mapOf("url" to urls.transcodedMp4(env.src<StandInVideo>().id), "credentials" to emptyMap<String, Any?>())
            }
        }
        wiring.type("PublicVideoComment") { b -> b.dataFetcher("textContent") { env -> markup(env, env.src<StandInComment>().content) } }
        wiring.type("NotificationTrayItem") { b -> b.dataFetcher("content") { env -> markup(env, env.src<StandInNotification>().content) } }
        wiring.type("GetLoomsPayload") { b -> b.dataFetcher("videos") { env -> videoList(env) } }
        wiring.type("WatchLater") { b ->
            b.dataFetcher("videos") { env ->
                val user = env.caller().user!!
                val list = user.watchLater.entries.reversed().mapNotNull { (id, at) -> state.videos[id]?.let { it to at } }
                connection(list, env.getArgument<Int>("first"), env.getArgument<String>("after"), user)
            }
        }
        wiring.type("CurrentUserGlobal") { b -> b.dataFetcher("activityHistory") { env -> history(env) } }
        wiring.type("CurrentUserNotification") { b -> b.dataFetcher("notificationConnection") { env -> notificationPage(env) } }
        wiring.type("GetNotificationsPayload") { b -> b.dataFetcher("notifications") { env -> notificationPage(env) } }
        wiring.type("SearchVideosPayload") { b -> b.dataFetcher("videoResults") { env -> searchVideos(env) } }
        SchemaGenerator().makeExecutableSchema(registry, wiring.build())
    }

    private fun scalar(name: String, out: (Any) -> Any?) = GraphQLScalarType.newScalar().name(name).coercing(
        object : Coercing<Any, Any> {
            override fun serialize(v: Any, c: GraphQLContext, l: Locale): Any? = out(v)
            override fun parseValue(v: Any, c: GraphQLContext, l: Locale): Any = v
            override fun parseLiteral(v: graphql.language.Value<*>, vars: graphql.execution.CoercedVariables, c: GraphQLContext, l: Locale): Any =
                literal(v) ?: ""
        }).build()

    private fun literal(v: graphql.language.Value<*>): Any? = when (v) {
        is StringValue -> v.value
        is IntValue -> v.value.toInt()
        is FloatValue -> v.value.toDouble()
        is BooleanValue -> v.isValue
        is NullValue -> null
        is ArrayValue -> v.values.map { literal(it) }
        is ObjectValue -> v.objectFields.associate { it.name to literal(it.value) }
        else -> v.toString()
    }

    private fun DataFetchingEnvironment.caller(): StandInCaller = graphQlContext.get<StandInCaller>("caller")!!
    @Suppress("UNCHECKED_CAST")
    private fun <T> DataFetchingEnvironment.src(): T = (getSource<Obj>()!!)["__src"] as T
    private fun DataFetchingEnvironment.str(name: String): String = getArgument<Any>(name).toString()
    private fun DataFetchingEnvironment.int(name: String): Int? = getArgument<Any>(name)?.let { (it as Number).toInt() }

    // Each error answer carries the same text under both "message" and "error". No code or other
    // detail is set.
    private fun err(type: String, message: String): Obj = mapOf("__typename" to type, "message" to message, "error" to message)
    private fun notAuthorized() = err("UserNotAuthorizedError", "Not signed in")
    private fun typed(type: String, vararg fields: Pair<String, Any?>): Obj = mapOf("__typename" to type, *fields)

    private fun markup(env: DataFetchingEnvironment, content: String): String =
        if (env.getArgument<Boolean>("withMentionMarkups") == true) content
        else content.replace(Regex("@\\[([^]]+)]\\([^)]*\\)"), "@$1")

    // The CDN credentials here are fixed strings and carry no signature computed over the URL or
    // the policy. Only "Expires" changes: it is one hour after the current second, as an Int.
    private fun signedUrl(url: String): Obj = mapOf(
        "url" to url,
        "credentials" to mapOf(
            "Signature" to "stand-in-signature", "KeyPairId" to "stand-in-key",
            "Policy" to "stand-in-policy", "Expires" to (Instant.now().epochSecond + 3600).toInt(),
        ),
    )

    // ---------------------------------------------------------------- object views of the state

    private fun avatars(u: StandInUser) = listOf(mapOf("iosThumb" to urls.avatar(u.id), "thumb" to urls.avatar(u.id)))

    // For every user this stub answers terms_accepted true, no scopes, a null aa_id and
    // aa_is_mastered false. None of these come from the stored StandInUser.
    fun userObj(u: StandInUser): Obj = mapOf(
        "__typename" to "RegularUser", "__src" to u, "id" to u.id, "email" to u.email,
        "first_name" to u.firstName, "last_name" to u.lastName, "display_name" to u.displayName,
        "workspaceId" to u.workspaceId, "default_workspace_id" to u.workspaceId, "notifications_user_id" to u.id,
        "terms_accepted" to true, "status" to u.status, "scopes" to listOf<String>(), "avatars" to avatars(u),
        "aa_id" to null, "memberships" to listOfNotNull(u.workspaceId?.let { mapOf("organization" to mapOf("id" to it, "site_id" to "site-$it")) }),
        "aa_is_mastered" to false,
    )

    fun videoObj(v: StandInVideo, viewer: StandInUser?): Obj {
        val owner = state.users[v.ownerId]
        val comments = state.commentsOf(v.id)
        // Several fields are the same for every video in this stub: recording_version "v7", os
        // "android", flipped_camera false, downloads, comments and emojis enabled, no tags, and a
        // disabled cta with empty text. Only the stored fields, counts, viewers and transcript
        // vary from one video to the next.
        return mapOf(
            "__typename" to "RegularUserVideo", "__src" to v, "id" to v.id, "name" to v.name, "createdAt" to v.createdAt,
            "complete" to v.complete, "flipped_camera" to false, "owner" to owner?.let { userObj(it) },
            "thumbnails" to mapOf("full" to urls.thumbnail(v.id), "default" to urls.thumbnail(v.id)),
            "video_properties" to mapOf("recording_version" to "v7", "recording_type" to v.recordingType, "width" to v.width, "height" to v.height, "os" to "android"),
            "commentCount" to comments.size, "emojiCount" to state.reactionsOf(v.id).size,
            "views" to mapOf("total" to v.views, "distinct" to v.viewers.size, "named" to v.viewers.mapNotNull { state.users[it] }.map {
                mapOf("firstName" to it.firstName, "lastName" to it.lastName, "avatar" to urls.avatar(it.id))
            }),
            "lastWatchTime" to viewer?.lastWatchTime?.get(v.id), "isOnWatchLaterList" to (viewer?.watchLater?.containsKey(v.id) == true),
            "source_duration" to v.durationSeconds, "playable_duration" to v.durationSeconds,
            "needs_password" to (v.password != null), "download_enabled" to true, "comments_enabled" to true, "use_emojis" to true,
            "cta" to mapOf("url" to urls.share(v.id), "text" to "", "enabled" to false), "description" to v.description, "tags" to listOf<String>(),
            "transcript_phrases" to v.transcript.map { mapOf("ts" to it.first, "value" to it.second) },
            "video_comments" to comments.filter { it.parentId == null }.map { commentObj(it) },
            "video_reactions" to state.reactionsOf(v.id).map { reactionObj(it) },
        )
    }

    private fun commentObj(c: StandInComment): Obj = mapOf(
        "__typename" to "PublicVideoComment", "__src" to c, "id" to c.id, "user_id" to c.userId?.toIntOrNull(), "user_name" to c.userName,
        "avatar" to mapOf("thumb" to urls.avatar(c.userId ?: "anonymous")), "createdAt" to c.createdAt, "time_stamp" to c.time,
        "children_comments" to state.comments.filter { it.parentId == c.id }.map { commentObj(it) },
    )

    private fun reactionObj(r: StandInReaction): Obj {
        val u = r.userId?.let { state.users[it] }
        return mapOf(
            "__typename" to "PublicVideoReaction", "id" to r.id, "user_id" to r.userId?.toIntOrNull(), "anon_user_name" to r.anonName,
            "extended_reaction" to r.emoji, "user" to u?.let { mapOf("display_name" to it.displayName, "avatars" to avatars(it)) },
            "createdAt" to r.createdAt, "time" to r.time,
        )
    }

    private fun folderObj(f: StandInFolder, viewer: StandInUser?): Obj = mapOf(
        "__typename" to "RegularUserFolder", "id" to f.id, "special_id" to f.specialId, "name" to f.name,
        "owner" to state.users[f.ownerId]?.let { userObj(it) }, "updatedAt" to f.updatedAt, "totalNestedVideos" to nestedCount(f),
        "sub_folders" to state.folders.values.filter { it.parentId == f.id }.map { folderObj(it, viewer) },
        "videos" to state.videos.values.filter { it.folderId == f.id && it.complete }.map { videoObj(it, viewer) },
        "parent_folder" to f.parentId?.let { state.folders[it] }?.let { mapOf("name" to it.name) },
        "space" to state.users[f.ownerId]?.workspaceId?.let { state.workspaces[it] }?.let { mapOf("id" to it.id, "name" to it.name) },
    )

    private fun nestedCount(f: StandInFolder): Int = state.videos.values.count { it.folderId == f.id && it.complete } +
        state.folders.values.filter { it.parentId == f.id }.sumOf { nestedCount(it) }

    private fun notificationObj(n: StandInNotification, viewer: StandInUser?): Obj {
        val actor = n.actorId?.let { state.users[it] }
        val video = n.videoId?.let { state.videos[it] }
        val ws = state.users[n.userId]?.workspaceId?.let { state.workspaces[it] }
        // peopleCount is always 1. reactionsCount is 1 only for the type "reaction" and 0 for
        // every other type, whatever the notification grouped.
        return mapOf(
            "__typename" to "NotificationTrayItem", "__src" to n, "id" to n.id, "peopleCount" to 1,
            "reactionsCount" to (if (n.type == "reaction") 1 else 0), "defaultTitle" to n.title,
            "timestamp" to n.createdAt.epochSecond.toInt(), "data" to mapOf("videoId" to n.videoId, "type" to n.type),
            "status" to n.status, "createdAt" to n.createdAt, "notificationType" to n.type,
            "cta" to mapOf("name" to "View", "url" to n.videoId?.let { urls.share(it) }),
            "user" to actor?.let { mapOf("id" to it.id, "name" to it.displayName, "avatar" to urls.avatar(it.id)) },
            "video" to video?.let { mapOf("id" to it.id, "name" to it.name, "url" to urls.share(it.id), "enhancedVideo" to videoObj(it, viewer)) },
            "workspace" to ws?.let { mapOf("name" to it.name, "icon" to it.icon) },
        )
    }

    /** Cursor pagination over an ordered list; the cursor is the index of the last item sent. */
    private fun <T> page(items: List<T>, first: Int?, after: String?): Triple<List<T>, String?, Boolean> {
        val start = after?.toIntOrNull()?.plus(1) ?: 0
        val end = if (first == null) items.size else minOf(items.size, start + first)
        val slice = if (start >= items.size) emptyList() else items.subList(start, end)
        return Triple(slice, if (slice.isEmpty()) after else (end - 1).toString(), end < items.size)
    }

    private fun connection(items: List<Pair<StandInVideo, Instant>>, first: Int?, after: String?, viewer: StandInUser?): Obj {
        val (slice, end, more) = page(items, first, after)
        val start = after?.toIntOrNull()?.plus(1) ?: 0
        return mapOf(
            "edges" to slice.mapIndexed { i, (v, at) -> mapOf("addedToGroupingAt" to at, "cursor" to (start + i).toString(), "node" to videoObj(v, viewer)) },
            "pageInfo" to mapOf("endCursor" to end, "hasNextPage" to more),
        )
    }

    // ---------------------------------------------------------------- queries

    private fun videoResult(env: DataFetchingEnvironment): Obj? {
        val v = state.videos[env.str("id")] ?: return null
        val viewer = env.caller().user
        if (v.privateStatus != null && v.ownerId != viewer?.id) return typed("PrivateVideo", "id" to v.id, "status" to v.privateStatus)
        if (v.password != null && v.ownerId != viewer?.id && env.getArgument<String>("password") != v.password)
            return typed("VideoPasswordMissingOrIncorrect", "id" to v.id)
        return videoObj(v, viewer)
    }

    private fun videoList(env: DataFetchingEnvironment): Obj = synchronized(state) {
        val viewer = env.caller().user!!
        val source = env.str("source")
        var list: List<Pair<StandInVideo, Instant>> = when (source) {
            "WATCH_LATER" -> viewer.watchLater.entries.mapNotNull { (id, at) -> state.videos[id]?.let { it to at } }
            "ARCHIVED" -> state.videos.values.filter { it.ownerId == viewer.id && it.archived }.map { it to it.createdAt }
            "SHARED" -> state.videos.values.filter { it.ownerId != viewer.id && it.complete && !it.archived &&
                state.users[it.ownerId]?.workspaceId == viewer.workspaceId }.map { it to it.createdAt }
            "MINE" -> state.videos.values.filter { it.ownerId == viewer.id && it.complete && !it.archived }.map { it to it.createdAt }
            else -> state.videos.values.filter { it.complete && !it.archived &&
                (it.ownerId == viewer.id || state.users[it.ownerId]?.workspaceId == viewer.workspaceId) }.map { it to it.createdAt }
        }
        @Suppress("UNCHECKED_CAST")
        val filters = (env.getArgument<List<List<Map<String, Any?>>>>("filters") ?: emptyList()).flatten()
        for (f in filters) {
            val value = f["value"] as String?
            list = when (f["type"]) {
                "IN_FOLDER" -> list.filter { it.first.folderId == value }
                "NOT_IN_FOLDER" -> list.filter { it.first.folderId == null }
                "CREATED_BY_ME" -> list.filter { it.first.ownerId == viewer.id }
                "CREATED_BY_OTHERS" -> list.filter { it.first.ownerId != viewer.id }
                else -> list
            }
        }
        list = if (env.str("sortType") == "NAME") list.sortedBy { it.first.name.lowercase() } else list.sortedBy { it.second }
        if (env.str("sortOrder") == "DESC") list = list.reversed()
        connection(list, env.int("first"), env.getArgument("after"), viewer)
    }

    private fun history(env: DataFetchingEnvironment): List<Obj> = synchronized(state) {
        val viewer = env.caller().user ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val range = env.getArgument<Map<String, Any?>>("timeRange")
        val from = (range?.get("from") as String?)?.let { Instant.parse(it) }
        val to = (range?.get("to") as String?)?.let { Instant.parse(it) }
        viewer.history.asReversed()
            .filter { (_, at) -> (from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to)) }
            .map { it.first }.distinct().mapNotNull { state.videos[it] }
            .drop(env.int("offset") ?: 0).take(env.int("limit") ?: Int.MAX_VALUE)
            .map { mapOf("target" to videoObj(it, viewer)) }
    }

    private fun notificationPage(env: DataFetchingEnvironment): Obj = synchronized(state) {
        val viewer = env.caller().user
        val kind = env.str("notificationType")
        val list = state.notifications.filter { it.userId == viewer?.id }.asReversed().filter { n ->
            when (kind) {
                "comments" -> n.type in setOf("comment", "reply", "commentMention", "postCommentMention", "replyCommentMention")
                "reactions_and_views" -> n.type in setOf("reaction", "vfv", "bulkReaction", "comment_reaction_notification")
                "shared" -> n.type in setOf("shareVideo", "reshareVideo")
                "other" -> n.type !in setOf("comment", "reply", "reaction", "vfv", "shareVideo", "reshareVideo")
                else -> true
            }
        }
        val (slice, end, more) = page(list, env.int("first"), env.getArgument("after"))
        mapOf("nodes" to slice.map { notificationObj(it, viewer) }, "pageInfo" to mapOf("endCursor" to end, "hasNextPage" to more))
    }

    private fun searchVideos(env: DataFetchingEnvironment): Obj = synchronized(state) {
        val viewer = env.caller().user!!
        val q = env.str("searchQuery").lowercase()
        val hits = state.videos.values.filter { it.complete && (it.ownerId == viewer.id || state.users[it.ownerId]?.workspaceId == viewer.workspaceId) }
            .mapNotNull { v ->
                val fields = listOf("name" to v.name, "description" to (v.description ?: ""), "transcript" to v.transcript.joinToString(" ") { it.second })
                    .filter { it.second.lowercase().contains(q) }
                if (fields.isEmpty()) null else v to fields
            }
        val (slice, end, more) = page(hits, env.int("first"), env.getArgument("after"))
        mapOf(
            "pageInfo" to mapOf("endCursor" to end, "hasNextPage" to more),
            "nodes" to slice.map { (v, fields) ->
                mapOf("video" to videoObj(v, viewer), "matchedFields" to fields.map { (name, text) ->
                    val i = text.lowercase().indexOf(q)
                    mapOf("fieldName" to name, "chunks" to listOf(
                        mapOf("text" to text.substring(0, i), "match" to false),
                        mapOf("text" to text.substring(i, i + q.length), "match" to true),
                        mapOf("text" to text.substring(i + q.length), "match" to false),
                    ).filter { (it["text"] as String).isNotEmpty() })
                })
            },
        )
    }

    private fun settingsObj(u: StandInUser): Obj =
        listOf("video_comment_notification", "comment_reply_notification", "video_reaction_notification", "first_video_view_notification")
            .associateWith { mapOf("mobile" to (u.notificationSettings[it] ?: true)) }

    private fun queryFetchers(): Map<String, DataFetcher<*>> = mapOf(
        "me" to DataFetcher { env -> env.caller().user?.let { userObj(it) } },
        "isUserLoggedIn" to DataFetcher { env -> env.caller().user != null },
        "currentUser" to DataFetcher { env ->
            if (env.caller().user == null) notAuthorized()
            else typed("CurrentUserGlobal", "watchLater" to emptyMap<String, Any>(),
                "notification" to mapOf("hasNotifications" to state.notifications.any { it.userId == env.caller().user!!.id && it.status != "read" }))
        },
        "getVideo" to DataFetcher { env -> synchronized(state) { videoResult(env) } },
        "getLooms" to DataFetcher { env -> if (env.caller().user == null) notAuthorized() else typed("GetLoomsPayload") },
        "folder" to DataFetcher { env -> synchronized(state) { state.folders[env.str("id")]?.let { folderObj(it, env.caller().user) } } },
        "myTopLevelFolders" to DataFetcher { env ->
            synchronized(state) {
                val viewer = env.caller().user
                state.folders.values.filter { it.ownerId == viewer?.id && it.parentId == null }.map { folderObj(it, viewer) }
            }
        },
        "searchFolders" to DataFetcher { env ->
            synchronized(state) {
                val viewer = env.caller().user
                val q = env.str("searchQuery").lowercase()
                typed("SearchFoldersPayload", "folders" to state.folders.values
                    .filter { it.ownerId == viewer?.id && it.name.lowercase().contains(q) }.map { folderObj(it, viewer) })
            }
        },
        "searchVideos" to DataFetcher { env -> if (env.caller().user == null) null else typed("SearchVideosPayload") },
        "searchWorkspaceMembers" to DataFetcher { env ->
            synchronized(state) {
                val q = env.str("query").lowercase()
                val users = state.users.values.filter { !it.deleted && it.workspaceId == env.str("workspaceId") &&
                    (it.displayName.lowercase().contains(q) || it.email.lowercase().contains(q)) }
                mapOf("users" to users.drop(env.int("offset") ?: 0).take(env.int("limit") ?: 20).map { userObj(it) })
            }
        },
        "viewerActivityHistory" to DataFetcher { env -> history(env) },
        "fetchVideoTranscript" to DataFetcher { env ->
            val v = state.videos[env.str("videoId")]
            // Whether a transcript exists decides only between the error and a captions URL for
            // the video. The transcript text itself is not part of this answer.
            if (v == null || v.transcript.isEmpty()) err("GenericError", "No transcript")
            else typed("VideoTranscriptDetails", "captions_source_url" to urls.captions(v.id))
        },
        "userNotificationSettings" to DataFetcher { env -> env.caller().user?.let { settingsObj(it) } },
        "notificationsPage" to DataFetcher { env -> if (env.caller().user == null) notAuthorized() else typed("GetNotificationsPayload") },
        "getBulkFlagsForUserV4" to DataFetcher { env ->
            env.getArgument<List<String>>("gates")!!.map { gate ->
                mapOf("flag" to gate, "resultDetails" to mapOf("result" to (state.featureFlags[gate] ?: false)))
            }
        },
    )

    // ---------------------------------------------------------------- mutations

    /** Runs a mutation body under the state lock with the signed-in user, or answers "not signed in". */
    private fun signedIn(block: (DataFetchingEnvironment, StandInUser) -> Any?): DataFetcher<Any?> = DataFetcher { env ->
        val user = env.caller().user ?: return@DataFetcher notSignedIn(env)
        synchronized(state) { block(env, user) }
    }

    /** The answer for a signed-out caller: the error member of the field's union, else a GraphQL error. */
    private fun notSignedIn(env: DataFetchingEnvironment): Any? {
        val members = (GraphQLTypeUtil.unwrapAll(env.fieldType) as? GraphQLUnionType)?.types?.map { it.name } ?: emptyList()
        return when {
            "UserNotAuthorizedError" in members -> notAuthorized()
            "GenericError" in members -> err("GenericError", "Not signed in")
            else -> throw IllegalStateException("Not signed in")
        }
    }

    private fun ownVideo(env: DataFetchingEnvironment, user: StandInUser, arg: String = "id"): StandInVideo =
        state.videos[env.str(arg)]?.takeIf { it.ownerId == user.id } ?: throw IllegalArgumentException("No video ${env.str(arg)} of this user")

    @Suppress("UNCHECKED_CAST")
    private fun props(env: DataFetchingEnvironment): Map<String, Any?> = env.getArgument<Map<String, Any?>>("videoProperties") ?: emptyMap()

    private fun applyProps(v: StandInVideo, p: Map<String, Any?>) {
        (p["durationMs"] as Number?)?.let { v.durationSeconds = it.toDouble() / 1000 }
            ?: (p["duration"] as Number?)?.let { v.durationSeconds = it.toDouble() / 1000 } // the app sends milliseconds
        (p["width"] as Number?)?.let { v.width = it.toInt() }
        (p["height"] as Number?)?.let { v.height = it.toInt() }
        (p["recording_type"] as String?)?.let { v.recordingType = it }
        (p["countryCode"] as String?)?.let { v.countryCode = it }
    }

    private fun uploadCreds(c: StandInUploadCredentials): Obj = mapOf(
        "__typename" to "VideoUploadCredentials", "AccessKeyId" to c.accessKeyId, "SecretAccessKey" to c.secretAccessKey,
        "SessionToken" to c.sessionToken, "Bucket" to c.bucket, "Path" to c.path, "Region" to "us-east-1", "credentialType" to "s3",
        "endpoint" to urls.s3Endpoint(),
    )

    // activationId, siteId and workspaceType are fixed strings here. The token value is the
    // session token of credentials issued afresh on every call, and its expiration is one hour
    // ahead, in epoch milliseconds, as a string.
    private fun objectStoreInfo(videoId: String?): Obj = typed(
        "ObjectStoreInfo", "activationId" to "stand-in", "bucket" to state.bucket, "credentialType" to "tdp",
        "hostname" to urls.s3Endpoint(), "siteId" to "stand-in-site",
        "token" to mapOf("expiration" to Instant.now().plusSeconds(3600).toEpochMilli().toString(), // the app reads epoch ms
            "value" to state.issueCredentials(videoId, "recordings/${videoId ?: "files"}/").sessionToken),
        "url" to urls.s3Endpoint(), "workspaceType" to "standard",
    )

    private fun addComment(env: DataFetchingEnvironment, user: StandInUser?): Obj {
        val v = state.videos[env.str("videoId")] ?: throw IllegalArgumentException("No video")
        val parent = env.getArgument<Any>("parentPostIdV2")?.toString()
        val name = user?.displayName ?: env.getArgument<String>("anonUserName") ?: "Anonymous"
        val c = StandInComment(state.newId(), v.id, user?.id, name, env.str("content"), env.int("timestamp") ?: 0, parent)
        state.comments.add(c)
        val to = parent?.let { p -> state.comments.find { it.id == p }?.userId } ?: v.ownerId
        if (to != user?.id) state.notify(to, if (parent != null) "reply" else "comment", "$name commented on ${v.name}", c.content, v.id, user?.id)
        return commentObj(c)
    }

    private fun mutationFetchers(): Map<String, DataFetcher<*>> = mapOf(
        "logoutUser" to DataFetcher { env -> state.signOut(env.caller().token); true },
        "deleteAccount" to signedIn { env, u ->
            u.deleted = true
            state.sessions.values.removeAll { it == u.id }
            state.signOut(env.caller().token)
            typed("DeleteAccountPayload", "success" to true, "effective" to "IMMEDIATELY")
        },
        "sendEmailVerificationEmail" to DataFetcher { env ->
            synchronized(state) {
                val email = env.getArgument<String>("email")
                val user = email?.let { e -> state.users.values.find { it.email == e } } ?: env.caller().user ?: return@DataFetcher false
                state.emailTokens["verify-" + state.newId()] = user.id
                state.sentVerificationEmails.add(user.email)
                true
            }
        },
        "verifyUserEmailFromToken" to DataFetcher { env ->
            synchronized(state) {
                val user = state.emailTokens.remove(env.str("token"))?.let { state.users[it] }
                    ?: return@DataFetcher err("GenericError", "Invalid or expired token")
                user.status = "verified"
                userObj(user)
            }
        },
        "setUserPersona" to signedIn { env, u -> u.persona = env.getArgument("userPersona"); typed("SetUserPersonaResponsePayload", "success" to true) },
        "addVideoToWatchLaterList" to signedIn { env, u ->
            val v = state.videos[env.str("videoId")] ?: return@signedIn err("GenericError", "No such video")
            u.watchLater[v.id] = Instant.now()
            typed("AddVideoToWatchLaterListPayload", "success" to true)
        },
        "removeVideoFromWatchLaterList" to signedIn { env, u ->
            typed("RemoveVideoFromWatchLaterListPayload", "success" to (u.watchLater.remove(env.str("videoId")) != null))
        },
        "updateLastWatchTime" to signedIn { env, u ->
            val v = state.videos[env.str("videoId")] ?: return@signedIn err("GenericError", "No such video")
            env.int("timestamp")?.let { u.lastWatchTime[v.id] = it } ?: u.lastWatchTime.remove(v.id)
            u.history.add(v.id to Instant.now())
            typed("UpdateWatchTimePayload", "success" to true)
        },
        "updateVideoName" to signedIn { env, u ->
            val v = ownVideo(env, u).apply { name = env.str("name") }
            mapOf("video" to videoObj(v, u))
        },
        "updateVideoDescription" to signedIn { env, u -> videoObj(ownVideo(env, u).apply { description = env.str("description") }, u) },
        "deleteVideo" to signedIn { env, u -> state.deleteVideo(ownVideo(env, u).id) },
        "createVideoComment" to DataFetcher { env -> synchronized(state) { addComment(env, env.caller().user) } },
        "deleteComment" to DataFetcher { env ->
            synchronized(state) {
                val c = state.comments.find { it.id == env.str("id") } ?: return@DataFetcher false
                val u = env.caller().user
                if (u == null || (c.userId != u.id && state.videos[c.videoId]?.ownerId != u.id)) return@DataFetcher false
                state.comments.removeAll { it.id == c.id || it.parentId == c.id }
            }
        },
        "addVideoReaction" to DataFetcher { env ->
            synchronized(state) {
                val v = state.videos[env.str("videoId")] ?: throw IllegalArgumentException("No video")
                val u = env.caller().user
                // A signed-in caller's reaction keeps no anonymous name, and the "userName"
                // argument is read only when signed out. The emoji is stored exactly as the "type"
                // argument arrives.
                val r = StandInReaction(state.newId(), v.id, u?.id, if (u == null) env.getArgument("userName") else null, env.str("type"), env.int("time") ?: 0)
                state.reactions.add(r)
                if (v.ownerId != u?.id) state.notify(v.ownerId, "reaction", "${u?.displayName ?: r.anonName} reacted to ${v.name}", r.emoji, v.id, u?.id)
                reactionObj(r)
            }
        },
        "deleteVideoReaction" to DataFetcher { env ->
            synchronized(state) {
                val u = env.caller().user
                state.reactions.removeAll { it.id == env.str("reactionId") && it.userId == u?.id }
            }
        },
        "engagementInsightsView" to DataFetcher { env ->
            synchronized(state) {
                @Suppress("UNCHECKED_CAST")
                val event = env.getArgument<Map<String, Any?>>("event")!!
                state.viewEvents.add(event)
                val v = (event["videoId"] as String?)?.let { state.videos[it] } ?: return@DataFetcher null
                val u = env.caller().user
                v.views++
                if (u != null) {
                    u.history.add(v.id to Instant.now())
                    if (u.id != v.ownerId && v.viewers.add(u.id) && v.viewers.size == 1)
                        state.notify(v.ownerId, "vfv", "${u.displayName} watched ${v.name}", "First view of your video", v.id, u.id)
                }
                "view-" + v.views
            }
        },
        "updateVideoPlaySegmentV2" to DataFetcher { env ->
            synchronized(state) {
                @Suppress("UNCHECKED_CAST")
                val s = env.getArgument<Map<String, Any?>>("segment")!!
                val v = state.videos[s["videoId"] as String] ?: return@DataFetcher typed("InvalidRequestWarning", "message" to "No such video")
                v.playSegments.add(Triple((s["start"] as Number).toInt(), (s["end"] as Number).toInt(), (s["speed"] as Number).toDouble()))
                // The returned id is a new state id each time and is not linked to the stored
                // segment. No record ties the segment to the caller.
                typed("VideoPlaySegmentMutationRes", "id" to state.newId())
            }
        },
        "issueMetadataExtractionJobForVideo" to DataFetcher { env -> state.extractMetadata(env.str("id")) },
        "markNotificationsAsRead" to signedIn { env, u ->
            state.notifications.filter { it.userId == u.id && it.videoId == env.str("videoId") }.forEach { it.status = "read" }
            true
        },
        "updateNotificationStatusBulk" to signedIn { env, u ->
            val ids = env.getArgument<List<Any>>("ids")!!.map { it.toString() }.toSet()
            state.notifications.filter { it.userId == u.id && it.id in ids }.forEach { it.status = env.str("status") }
            true
        },
        "updateNotificationStatuses" to signedIn { env, u ->
            @Suppress("UNCHECKED_CAST")
            val input = env.getArgument<Map<String, Any?>>("input")!!
            val ids = (input["ids"] as List<Any>).map { it.toString() }.toSet()
            state.notifications.filter { it.userId == u.id && it.id in ids }.forEach { it.status = input["status"].toString() }
            typed("UpdateNotificationStatusesGlobal", "success" to true)
        },
        "updateNotificationSettings" to signedIn { env, u ->
            val key = env.str("settingName").let { if (env.str("deliveryMethod") == "mobile") it else "$it/${env.str("deliveryMethod")}" }
            u.notificationSettings[key] = env.getArgument<Boolean>("deliveryValue")!!
            settingsObj(u)
        },
        "startNewRecordingSession" to signedIn { env, u ->
            val v = StandInVideo(state.newId(), u.id, env.str("title")).apply { complete = false }
            applyProps(v, props(env))
            state.videos[v.id] = v
            val creds = state.issueCredentials(v.id, "recordings/${v.id}/")
            v.uploadKey = creds.path
            mapOf(
                "id" to v.id, "s3_id" to v.id, "name" to v.name, "createdAt" to v.createdAt,
                "owner" to mapOf("first_name" to u.firstName, "last_name" to u.lastName),
                "credentials" to uploadCreds(creds), "uploadProxyUrl" to null, "fallbackCredentials" to uploadCreds(creds),
            )
        },
        "setTotalParts" to signedIn { env, u ->
            ownVideo(env, u).totalParts = env.int("packets")
            typed("SetTotalPartsPayload", "success" to true)
        },
        "completeVideo" to DataFetcher { env ->
            val u = env.caller().user ?: return@DataFetcher false
            val v = synchronized(state) { ownVideo(env, u).also { applyProps(it, props(env)) } }
            state.completeRecording(v.id)
        },
        "createVideoUploadCredentials" to signedIn { env, u -> uploadCreds(state.issueCredentials(ownVideo(env, u).id, "recordings/${env.str("id")}/")) },
        // The app files each upload under this answer's "endpoint" as a folder (a timestamp).
        "createVideoFileUploadCredentials" to signedIn { _, u ->
            uploadCreds(state.issueCredentials(null, "files/${u.id}/")) + ("endpoint" to Instant.now().toEpochMilli().toString())
        },
        "createFileUploadCredentials" to signedIn { _, u ->
            val c = state.issueCredentials(null, "files/${u.id}/")
            typed("CreateFileUploadCredentialsPayload", "credentials" to typed("S3Info", "accessKeyId" to c.accessKeyId,
                "secretAccessKey" to c.secretAccessKey, "sessionToken" to c.sessionToken, "endpoint" to urls.s3Endpoint()))
        },
        "completeVideoFileUpload" to signedIn { env, u ->
            val key = env.str("keyPath").trimStart('/')
            val bytes = state.objects["${state.bucket}/$key"] ?: state.objects.entries.find { it.key.endsWith("/$key") }?.value
                ?: throw IllegalArgumentException("Nothing uploaded at $key")
            val v = StandInVideo(state.newId(), u.id, key.substringAfterLast('/').substringBeforeLast('.').ifBlank { "Uploaded video" })
            applyProps(v, props(env))
            v.uploadKey = key
            v.totalParts = if (bytes.isEmpty()) 0 else 1
            state.videos[v.id] = v
            videoObj(v, u)
        },
        "refreshTdpToken" to signedIn { env, _ ->
            @Suppress("UNCHECKED_CAST")
            objectStoreInfo((env.getArgument<Map<String, Any?>>("input")!!)["videoId"] as String?)
        },
    )

    // ---------------------------------------------------------------- subscriptions

    private fun subscriptionFetchers(): Map<String, DataFetcher<*>> = mapOf(
        "recordingCompleted" to DataFetcher { env ->
            val id = env.str("id")
            // The payload of this subscription is just true once the video is complete. It carries
            // nothing else about the recording.
            EventPublisher(state, "recordingCompleted", id, once = true) { state.videos[id]?.takeIf { it.complete }?.let { true } }
        },
        "intelligenceAvailable" to DataFetcher { env ->
            val id = env.str("videoId")
            EventPublisher(state, "intelligenceAvailable", id, once = false) {
                state.videos[id]?.takeIf { it.intelligenceStatus != "PENDING" }?.let { state.intelligenceOf(it) }
            }
        },
    )
}

/**
 * A reactive stream of one kind of state event for one video, as graphql-java wants for a
 * subscription field. The current value (if any) is sent first; a once-stream completes after
 * its first value.
 */
class EventPublisher(
    private val state: StandInState,
    private val kind: String,
    private val videoId: String,
    private val once: Boolean,
    private val current: () -> Any?,
) : Publisher<Any> {
    override fun subscribe(s: Subscriber<in Any>) {
        val pending = ArrayDeque<Any>()
        var demand = 0L
        var done = false
        lateinit var listener: (StandInEvent) -> Unit
        fun drain() = synchronized(pending) {
            while (!done && demand > 0 && pending.isNotEmpty()) {
                demand--
                s.onNext(pending.removeFirst())
                if (once) { done = true; state.listeners.remove(listener); s.onComplete() }
            }
        }
        listener = { e -> if (e.kind == kind && e.videoId == videoId && e.payload != null) { synchronized(pending) { pending.add(e.payload) }; drain() } }
        state.listeners.add(listener)
        current()?.let { synchronized(pending) { pending.add(it) } }
        s.onSubscribe(object : Subscription {
            override fun request(n: Long) { synchronized(pending) { demand += n }; drain() }
            override fun cancel() { synchronized(pending) { done = true }; state.listeners.remove(listener) }
        })
    }
}
