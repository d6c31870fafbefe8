// Stand-in for the backend's GraphQL subscription endpoint: the graphql-ws protocol
// ("graphql-transport-ws", what the app's Apollo client is configured with: GraphQLWsProtocol)
// over a WebSocket on /graphql. Each subscribe runs through graphql-java; its event stream comes
// from StandInState (recording completed, intelligence available).
package stubs

import com.google.gson.Gson
import graphql.ExecutionResult
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs each graphql-ws subscribe through StandInGraphQL and sends every result as a next message
 * under its id; running holds live subscriptions until complete, close or failure cancels them.
 */
class StandInWebSocket(
    private val graphql: StandInGraphQL,
    private val gson: Gson,
    private val caller: StandInCaller,
) : WebSocketListener() {
    private val running = ConcurrentHashMap<String, Subscription>()

    private fun send(ws: WebSocket, message: Map<String, Any?>) = ws.send(gson.toJson(message))

    /**
     * Unlike the graphql-ws protocol, which closes the socket on a subscribe before
     * acknowledgement or with a reused id, this stub accepts both and ignores unknown types.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        @Suppress("UNCHECKED_CAST")
        val message = gson.fromJson(text, Map::class.java) as Map<String, Any?>
        val id = message["id"] as String?
        when (message["type"]) {
            "connection_init" -> send(webSocket, mapOf("type" to "connection_ack"))
            "ping" -> send(webSocket, mapOf("type" to "pong"))
            "subscribe" -> subscribe(webSocket, id!!, message["payload"] as Map<*, *>)
            "complete" -> running.remove(id)?.cancel()
        }
    }

    private fun subscribe(ws: WebSocket, id: String, payload: Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val result = graphql.execute(payload["query"] as String, payload["operationName"] as String?,
            payload["variables"] as Map<String, Any?>?, caller)
        val stream = result.getData<Any>()
        if (result.errors.isNotEmpty() || stream !is Publisher<*>) {
            if (result.errors.isNotEmpty()) send(ws, mapOf("id" to id, "type" to "error", "payload" to result.errors.map { it.toSpecification() }))
            else { send(ws, mapOf("id" to id, "type" to "next", "payload" to result.toSpecification())); send(ws, mapOf("id" to id, "type" to "complete")) }
            return
        }
        @Suppress("UNCHECKED_CAST")
        (stream as Publisher<ExecutionResult>).subscribe(object : Subscriber<ExecutionResult> {
            override fun onSubscribe(s: Subscription) { running[id] = s; s.request(Long.MAX_VALUE) }
            override fun onNext(r: ExecutionResult) { send(ws, mapOf("id" to id, "type" to "next", "payload" to r.toSpecification())) }
            override fun onError(t: Throwable) { send(ws, mapOf("id" to id, "type" to "error", "payload" to listOf(mapOf("message" to t.toString())))) }
            override fun onComplete() { running.remove(id); send(ws, mapOf("id" to id, "type" to "complete")) }
        })
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        running.values.forEach { it.cancel() }
        running.clear()
        webSocket.close(1000, null)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        running.values.forEach { it.cancel() }
        running.clear()
    }
}
