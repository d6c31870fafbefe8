// Stand-in for the app's whole backend on loopback: the GraphQL endpoint (HTTP POST/GET and
// WebSocket subscriptions at /graphql), the web sign-in pages (/client/login, /signup) that send
// the app its auth callback, the emoji map (/emoji.json), a location lookup (/location, country headers from the state), share
// pages (/share/ID), the analytics batch upload (/api/v1/import), the CDN (/cdn/...) and the S3 bucket the uploads go to (/BUCKET/KEY).
// Everything is answered from StandInState. Point the app's ServerConfig at it: base URI =
// baseUrl, CDN base URI = cdnBaseUrl, WebSocket base URI = webSocketBaseUrl, videoUploadS3Bucket =
// bucket (the S3 client's endpoint is s3Endpoint, path-style).
package stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.net.InetAddress
import java.net.URL
import java.net.URLEncoder
import java.time.Instant

/** The addresses the stand-in hands out, all under the server's own base URL. */
class StandInUrls(private val base: () -> String) {
    fun host() = URL(base()).let { "${it.host}:${it.port}" }
    fun cdn() = base() + "cdn/"
    fun share(videoId: String) = base() + "share/$videoId"
    fun thumbnail(videoId: String) = cdn() + "thumbs/$videoId.png"
    fun avatar(userId: String) = cdn() + "avatars/$userId.png"
    fun playlist(videoId: String) = cdn() + "videos/$videoId/playlist.m3u8"
    fun segment(videoId: String, n: Int) = cdn() + "videos/$videoId/segment$n.ts"
    fun rawMp4(videoId: String) = cdn() + "videos/$videoId/raw.mp4"
    fun transcodedMp4(videoId: String) = cdn() + "videos/$videoId/transcoded.mp4"
    fun captions(videoId: String) = cdn() + "captions/$videoId.vtt"
    fun s3Endpoint() = base().removeSuffix("/")
}

class StandInBackend(
    /** The S3 bucket name uploads use; the app's ServerConfig.videoUploadS3Bucket. */
    val bucket: String = "stand-in-media",
    /** Where the sign-in page sends the browser back to: the app's auth deep link, plus ?token=. */
    val authCallback: String = "acme://auth",
) {
    val state = StandInState(bucket)
    private val server = MockWebServer()
    private var started = false
    private val urls = StandInUrls { server.url("/").toString() }
    private val graphql = StandInGraphQL(state, urls)
    private val media = StandInMedia(state, urls)
    internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    val baseUrl: URL get() = server.url("/").toUrl()
    val cdnBaseUrl: URL get() = URL(urls.cdn())
    /** No trailing slash: the app appends "/graphql". */
    val webSocketBaseUrl: String get() = "ws://${urls.host()}"
    val s3Endpoint: String get() = urls.s3Endpoint()

    fun start(): StandInBackend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                route(request)
            } catch (e: Exception) {
                MockResponse().setResponseCode(500).setBody(e.toString())
            }

            // Lets clients that send "Expect: 100-continue" (the AWS SDK's uploads) go on at once.
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE)
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        started = true
        return this
    }

    fun shutdown() {
        // A client the app left open (a subscription, a worker's upload) may keep the server's queue busy past
        // MockWebServer's wait: the test is over either way.
        if (started) try { server.shutdown() } catch (e: java.io.IOException) { }
        started = false
    }

    // ---------------------------------------------------------------- putting data in the state

    fun addWorkspace(name: String, icon: String? = null): String = synchronized(state) {
        StandInWorkspace(state.newId(), name, icon).also { state.workspaces[it.id] = it }.id
    }

    fun addUser(email: String, firstName: String? = null, lastName: String? = null, workspaceId: String? = null,
                verified: Boolean = true): String =
        state.addUser(email, firstName, lastName, workspaceId).also { if (!verified) it.status = "unverified" }.id

    /**
     * Signs the user in and returns the session token. With current = true (the default), requests
     * without a session cookie act as this user too.
     */
    fun signIn(userId: String, current: Boolean = true): String = state.signIn(userId, current)

    fun signOut() = state.signOut(state.currentSession)

    /** The Set-Cookie text the sign-in page hands the app as its token. */
    fun sessionCookie(token: String) = "$SESSION_COOKIE=$token; Path=/; HttpOnly"

    /** The auth callback URL the sign-in page would send for this user (signs the user in). */
    fun authCallbackUrl(userId: String): String =
        "$authCallback?token=" + URLEncoder.encode(sessionCookie(signIn(userId, current = false)), "UTF-8")

    fun setFeatureFlag(name: String, value: Any?) = synchronized(state) { state.featureFlags[name] = value }

    fun addVideo(ownerId: String, name: String, description: String? = null, durationSeconds: Double = 10.0,
                 folderId: String? = null, transcript: List<Pair<Double, String>> = emptyList(),
                 createdAt: Instant = Instant.now()): String = synchronized(state) {
        StandInVideo(state.newId(), ownerId, name, description, durationSeconds, createdAt).also {
            it.folderId = folderId
            it.transcript = transcript
            state.videos[it.id] = it
        }.id
    }

    fun addFolder(ownerId: String, name: String, parentId: String? = null): String = synchronized(state) {
        StandInFolder(state.newId(), name, ownerId, parentId).also { state.folders[it.id] = it }.id
    }

    fun addComment(videoId: String, userId: String, text: String, timeSeconds: Int = 0, parentId: String? = null): String =
        synchronized(state) {
            val user = state.users.getValue(userId)
            StandInComment(state.newId(), videoId, userId, user.displayName, text, timeSeconds, parentId)
                .also { state.comments.add(it) }.id
        }

    fun addReaction(videoId: String, userId: String, emoji: String, timeMillis: Int = 0): String = synchronized(state) {
        StandInReaction(state.newId(), videoId, userId, null, emoji, timeMillis).also { state.reactions.add(it) }.id
    }

    fun addToWatchLater(userId: String, videoId: String) = synchronized(state) {
        state.users.getValue(userId).watchLater[videoId] = Instant.now()
    }

    fun addNotification(userId: String, type: String, title: String, content: String,
                        videoId: String? = null, actorId: String? = null): String = synchronized(state) {
        StandInNotification(state.newId(), userId, type, title, content, videoId, actorId)
            .also { state.notifications.add(it) }.id
    }

    /** The token of the last verification e-mail sent to this user (what the e-mail link carries). */
    fun emailVerificationToken(userId: String): String? = synchronized(state) {
        state.emailTokens.entries.lastOrNull { it.value == userId }?.key
    }

    // ---------------------------------------------------------------- HTTP routes

    private fun route(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val first = segments.firstOrNull()
        return when {
            first == "graphql" && request.getHeader("Upgrade").equals("websocket", ignoreCase = true) ->
                MockResponse().withWebSocketUpgrade(StandInWebSocket(graphql, gson, callerOf(request)))
                    .setHeader("Sec-WebSocket-Protocol", "graphql-transport-ws")
            first == "graphql" && request.method == "POST" -> {
                @Suppress("UNCHECKED_CAST")
                val body = gson.fromJson(request.body.readUtf8(), Map::class.java) as Map<String, Any?>
                graphqlResponse(body, request)
            }
            first == "graphql" && request.method == "GET" -> graphqlResponse(
                mapOf("query" to url.queryParameter("query"), "operationName" to url.queryParameter("operationName"),
                    "variables" to url.queryParameter("variables")?.let { gson.fromJson(it, Map::class.java) }), request)
            first == "client" && segments.getOrNull(1) == "login" || first == "signup" -> signInPage(request)
            first == "emoji.json" -> json(gson.toJson(EMOJI))
            first == "location" -> MockResponse().setBody("").also { r ->
                synchronized(state) { state.locationLookups++; state.country }?.let { r.setHeader("X-Loom-Country", it.first).setHeader("X-Loom-Country-Name", it.second) }
            }
            first == "api" && request.method == "POST" && segments.last() == "import" -> {
                // The Segment client's batch upload (gzip JSON), under the app's server as its analytics host.
                val body = request.body.readByteArray().let { if (request.getHeader("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(it.inputStream()).readBytes() else it }
                @Suppress("UNCHECKED_CAST")
                (gson.fromJson(String(body), Map::class.java)["batch"] as List<Map<String, Any?>>).let { state.analyticsEvents.addAll(it) }
                json("{\"success\":true}")
            }
            first == "share" -> html(synchronized(state) { state.videos[segments.getOrNull(1)] }
                ?.let { "<h1>${esc(it.name)}</h1><p>${esc(it.description ?: "")}</p>" } ?: "<h1>Not found</h1>")
            first == "cdn" -> media.cdn(segments.drop(1)).also { state.cdnRequests.add(url.encodedPath) }
            first == bucket -> media.s3(request, segments.drop(1).joinToString("/"))
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** GraphQL operations (by name) that the server answers 503, as when it is overloaded; a test's own call sets them. */
    val unavailableOperations: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    private fun graphqlResponse(body: Map<String, Any?>, request: RecordedRequest): MockResponse {
        if (body["operationName"] in unavailableOperations) return MockResponse().setResponseCode(503)
        @Suppress("UNCHECKED_CAST")
        val result = graphql.execute(body["query"] as String, body["operationName"] as String?,
            body["variables"] as Map<String, Any?>?, callerOf(request))
        return json(gson.toJson(result.toSpecification()))
    }

    /** The caller is the user of the session cookie (or bearer token), else the stand-in's current session. */
    private fun callerOf(request: RecordedRequest): StandInCaller {
        val cookies = request.headers.values("Cookie").flatMap { it.split(";") }.map { it.trim() }
        val token = cookies.firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter("=")
            ?: request.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")
        val session = token ?: state.currentSession
        return StandInCaller(state.userForToken(session), session)
    }

    /**
     * The web sign-in / sign-up page. With ?email= it signs that user in (creating the account on
     * sign-up) and redirects to the app's auth callback with the session cookie as the token.
     */
    private fun signInPage(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val email = url.queryParameter("email")
        val callback = url.queryParameter("redirect_uri") ?: authCallback
        val signup = url.pathSegments.firstOrNull() == "signup"
        if (email.isNullOrBlank()) {
            val users = synchronized(state) { state.users.values.filter { !it.deleted }.toList() }
            val path = url.encodedPath
            val links = users.joinToString("") { "<li><a href=\"$path?email=${URLEncoder.encode(it.email, "UTF-8")}\">${esc(it.email)}</a></li>" }
            return html("<h1>${if (signup) "Sign up" else "Sign in"}</h1><form action=\"$path\"><input name=\"email\">" +
                "<button type=\"submit\">Continue</button></form><ul>$links</ul>")
        }
        val user = synchronized(state) { state.users.values.find { it.email == email && !it.deleted } }
            ?: if (signup) state.addUser(email, null, null).also { it.status = "unverified" } else null
        val target = if (user == null) "$callback?token=null"
        else "$callback?token=" + URLEncoder.encode(sessionCookie(state.signIn(user.id, current = false)), "UTF-8") +
            if (signup) "&accountCreated=true" else ""
        return MockResponse().setResponseCode(302).setHeader("Location", target)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    private fun html(body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!doctype html><html><body>$body</body></html>")
    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        const val SESSION_COOKIE = "connect.sid"

        private val EMOJI = listOf(
            mapOf("name" to "THUMBS UP SIGN", "unified" to "1F44D", "short_name" to "+1", "short_names" to listOf("+1", "thumbsup"), "category" to "People & Body"),
            mapOf("name" to "SMILING FACE WITH OPEN MOUTH", "unified" to "1F603", "short_name" to "smiley", "short_names" to listOf("smiley"), "category" to "Smileys & Emotion"),
            mapOf("name" to "HEAVY BLACK HEART", "unified" to "2764-FE0F", "short_name" to "heart", "short_names" to listOf("heart"), "category" to "Smileys & Emotion"),
            mapOf("name" to "PARTY POPPER", "unified" to "1F389", "short_name" to "tada", "short_names" to listOf("tada"), "category" to "Activities"),
        )

        /** Starts the stand-in on its own with a small signed-in account, and prints its addresses. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StandInBackend().start()
            val ws = backend.addWorkspace("Demo workspace")
            val user = backend.addUser("demo@example.com", "Demo", "User", ws)
            val folder = backend.addFolder(user, "Demos")
            backend.addVideo(user, "Welcome", "A first video", 12.0, transcript = listOf(0.0 to "Hello and welcome", 4.0 to "to the demo"))
            backend.addVideo(user, "Second take", null, 30.0, folderId = folder)
            val token = backend.signIn(user)
            println("base URL (ServerConfig base URI): ${backend.baseUrl}")
            println("CDN base URI: ${backend.cdnBaseUrl}")
            println("WebSocket base URI: ${backend.webSocketBaseUrl}")
            println("GraphQL: ${URL(backend.baseUrl, "graphql")}  S3 endpoint: ${backend.s3Endpoint} bucket: ${backend.bucket}")
            println("sign-in page: ${URL(backend.baseUrl, "client/login")}  session cookie: ${backend.sessionCookie(token)}")
            Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
            Thread.currentThread().join()
        }
    }
}
