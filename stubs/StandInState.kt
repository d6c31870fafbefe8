// Stand-in for the app's backend data store: users and sessions, workspaces and feature flags,
// videos, folders, watch later and history, comments, reactions, transcripts, notifications and
// their settings, upload credentials, recordings and uploaded objects. All in memory; every
// GraphQL answer of the stand-in server is computed from here and mutations change it.
package stubs

import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class StandInUser(
    val id: String,
    var email: String,
    var firstName: String?,
    var lastName: String?,
    var workspaceId: String?,
    var status: String = "verified",
    var avatarUrl: String? = null,
) {
    val displayName get() = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { email }
    var persona: Any? = null
    var deleted = false
    val notificationSettings = mutableMapOf(
        "video_comment_notification" to true, "comment_reply_notification" to true,
        "video_reaction_notification" to true, "first_video_view_notification" to true,
    )
    val watchLater = LinkedHashMap<String, Instant>()
    val history = ArrayList<Pair<String, Instant>>()
    val lastWatchTime = HashMap<String, Int>()
}

class StandInWorkspace(val id: String, var name: String, var icon: String? = null)

class StandInVideo(
    val id: String,
    var ownerId: String,
    var name: String,
    var description: String? = null,
    var durationSeconds: Double = 10.0,
    var createdAt: Instant = Instant.now(),
) {
    var complete = true
    var folderId: String? = null
    var password: String? = null
    var privateStatus: String? = null
    var archived = false
    var width = 1280
    var height = 720
    var recordingType: String = "screen_cam"
    var countryCode: String? = null
    var views = 0
    val viewers = LinkedHashSet<String>()
    var transcript: List<Pair<Double, String>> = emptyList()
    var uploadKey: String? = null
    var totalParts: Int? = null
    var autoTitle: String? = null
    var autoDescription: String? = null
    var intelligenceStatus = "PENDING"
    val playSegments = ArrayList<Triple<Int, Int, Double>>()
}

class StandInFolder(val id: String, var name: String, val ownerId: String, var parentId: String? = null) {
    var updatedAt: Instant = Instant.now()
    var specialId: String? = null
}

class StandInComment(
    val id: String, val videoId: String, val userId: String?, val userName: String,
    val content: String, val time: Int, val parentId: String?, val createdAt: Instant = Instant.now(),
)

class StandInReaction(
    val id: String, val videoId: String, val userId: String?, val anonName: String?,
    val emoji: String, val time: Int, val createdAt: Instant = Instant.now(),
)

class StandInNotification(
    val id: String, val userId: String, val type: String, val title: String, val content: String,
    val videoId: String?, val actorId: String?, var status: String = "delivered",
    val createdAt: Instant = Instant.now(),
)

class StandInUploadCredentials(
    val accessKeyId: String, val secretAccessKey: String, val sessionToken: String,
    val bucket: String, val path: String, val videoId: String?,
)

/** One of the event streams a GraphQL subscription listens to. */
class StandInEvent(val kind: String, val videoId: String, val payload: Any?)

class StandInState(val bucket: String = "stand-in-media") {
    val users = LinkedHashMap<String, StandInUser>()
    val sessions = HashMap<String, String>() // session token -> user id
    var currentSession: String? = null
    val workspaces = LinkedHashMap<String, StandInWorkspace>()
    val featureFlags = LinkedHashMap<String, Any?>()
    val videos = LinkedHashMap<String, StandInVideo>()
    val folders = LinkedHashMap<String, StandInFolder>()
    val comments = ArrayList<StandInComment>()
    val reactions = ArrayList<StandInReaction>()
    val notifications = ArrayList<StandInNotification>()
    val credentials = LinkedHashMap<String, StandInUploadCredentials>()
    val emailTokens = HashMap<String, String>() // verification token -> user id
    val sentVerificationEmails = ArrayList<String>()
    val viewEvents = ArrayList<Any?>()
    /** The country the location lookup answers (code to name), none when null; and how many lookups it had. */
    var country: Pair<String, String>? = null
    var locationLookups = 0
    /** The analytics events the app's Segment client uploaded (each batch's "batch" entries), in order. */
    val analyticsEvents = CopyOnWriteArrayList<Map<String, Any?>>()
    /** The CDN paths the app requested (playlists, segments, media files, thumbnails), in order. */
    val cdnRequests = CopyOnWriteArrayList<String>()
    /** Uploaded objects, "bucket/key" -> bytes (single puts and completed multipart uploads). */
    val objects = LinkedHashMap<String, ByteArray>()
    val listeners = CopyOnWriteArrayList<(StandInEvent) -> Unit>()
    private var seq = 0

    /** Ids are numbers (the app reads some of them, e.g. comment and reaction user ids, as Int). */
    fun newId(): String = synchronized(this) { "${++seq}" }

    fun emit(event: StandInEvent) = listeners.forEach { it(event) }

    fun addUser(email: String, firstName: String?, lastName: String?, workspaceId: String? = null): StandInUser =
        synchronized(this) {
            val ws = workspaceId ?: workspaces.keys.firstOrNull()
            StandInUser(newId(), email, firstName, lastName, ws).also { users[it.id] = it }
        }

    /** Issues a session token for the user; if current, it is also the session of cookie-less requests. */
    fun signIn(userId: String, current: Boolean = true): String = synchronized(this) {
        require(users.containsKey(userId)) { "no user $userId" }
        val token = UUID.randomUUID().toString()
        sessions[token] = userId
        if (current) currentSession = token
        token
    }

    fun signOut(token: String?) = synchronized(this) {
        if (token != null) sessions.remove(token)
        if (currentSession == token || token == null) currentSession = null
    }

    fun userForToken(token: String?): StandInUser? = synchronized(this) {
        token?.let { sessions[it] }?.let { users[it] }?.takeUnless { it.deleted }
    }

    fun videosOf(user: StandInUser) = videos.values.filter { it.ownerId == user.id && it.complete }

    fun commentsOf(videoId: String) = comments.filter { it.videoId == videoId }
    fun reactionsOf(videoId: String) = reactions.filter { it.videoId == videoId }

    fun notify(userId: String, type: String, title: String, content: String, videoId: String?, actorId: String?) {
        notifications.add(StandInNotification(newId(), userId, type, title, content, videoId, actorId))
    }

    fun issueCredentials(videoId: String?, path: String): StandInUploadCredentials = synchronized(this) {
        StandInUploadCredentials(
            "AKSTANDIN" + newId(), UUID.randomUUID().toString(), UUID.randomUUID().toString(), bucket, path, videoId,
        ).also { credentials[it.accessKeyId] = it }
    }

    /** Marks a recording complete once its parts are in; subscribers of recordingCompleted hear it. */
    fun completeRecording(videoId: String): Boolean {
        val video = synchronized(this) { videos[videoId] ?: return false }
        video.complete = true
        emit(StandInEvent("recordingCompleted", videoId, true))
        return true
    }

    /** Runs the metadata extraction at once: a title and description taken from the transcript. */
    fun extractMetadata(videoId: String): Boolean {
        val video = synchronized(this) { videos[videoId] ?: return false }
        val text = video.transcript.joinToString(" ") { it.second }
        video.autoTitle = text.split(" ").take(6).joinToString(" ").ifBlank { video.name }
        video.autoDescription = text.ifBlank { "A video of ${"%.0f".format(video.durationSeconds)} seconds." }
        video.intelligenceStatus = "AUTO"
        emit(StandInEvent("intelligenceAvailable", videoId, intelligenceOf(video)))
        return true
    }

    fun intelligenceOf(v: StandInVideo): Map<String, Any?> = mapOf(
        "__typename" to "IntelligenceStatusResponse",
        "autoTitleStatus" to v.intelligenceStatus, "title" to (v.autoTitle ?: v.name),
        "autoDescriptionStatus" to v.intelligenceStatus, "description" to (v.autoDescription ?: v.description),
    )

    /** Removes a video and everything that refers to it. */
    fun deleteVideo(videoId: String): Boolean = synchronized(this) {
        videos.remove(videoId) ?: return false
        comments.removeAll { it.videoId == videoId }
        reactions.removeAll { it.videoId == videoId }
        users.values.forEach { u -> u.watchLater.remove(videoId); u.history.removeAll { it.first == videoId } }
        true
    }
}
