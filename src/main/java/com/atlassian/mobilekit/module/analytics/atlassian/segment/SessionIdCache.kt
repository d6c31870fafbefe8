/*
 * Hands out a session id per product and keeps it while calls arrive within five minutes of each
 * other. Stored sessions load on a single-thread executor at construction, and the first
 * sessionIdFor call waits for that load. Every call queues a snapshot save on the same executor,
 * so saves run after the load and in call order.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

import app.identity.ProductInfo
import storage.EventStore
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.g0_2

class SessionIdCache(val storage: EventStore) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val ttlMillis = 1000 * 60 * 5L // 5 minutes
    val sessions = LinkedHashMap<String, SessionInfo>()
    var pendingLoad: Future<Map<String, SessionInfo>>? =
        executor.submit<Map<String, SessionInfo>> { storage.loadSessions() }

    @Synchronized fun sessionIdFor(product: ProductInfo): String {
        val pending = pendingLoad
        if (pending != null) {
            pendingLoad = null
            // get blocks until the load ends, and pendingLoad is cleared first, so a failed load
            // throws only once and later calls run without stored sessions.
            sessions.putAll(pending.get())
        }

        val existingSession = sessions[g0_2.v(product)]
        // Expiry slides on each use: a session expiring at 1,000,000 that is used at 900,000 now
        // expires at 1,200,000. A call at 1,300,000 instead starts a new session.
        val session: SessionInfo = if (existingSession != null && existingSession.expiresAt >= Date().time) {
            sessions[g0_2.v(product)] = SessionInfo(existingSession.sessionId, Date().time + ttlMillis)
            existingSession
        } else {
            val now = Date().time
            // A new session's id is the current time in milliseconds, so products that start
            // sessions in the same millisecond get equal ids.
            SessionInfo(now, now + ttlMillis).apply { sessions[g0_2.v(product)] = this }
        }

        // The snapshot is taken while the monitor is held, so later changes don't affect the
        // queued save.
        val sessionsToSave = HashMap(sessions)
        executor.submit {
            storage.saveSessions(sessionsToSave)
        }

        return session.sessionIdText
    }
}
