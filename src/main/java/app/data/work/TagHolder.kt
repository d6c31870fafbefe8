/*
 * Multi-role holder whose kind decides how first and second may be read. With the compute
 * constructor, a() becomes a concurrent serializer lookup cache keyed by Java class. The
 * WorkDatabase constructor lets getTagsForWorkSpec() read a work spec's distinct tags. For kind 2,
 * toString() renders first and second as from and to subscription states. No method checks kind
 * before casting, so each must only be called on an instance built by the matching constructor.
 */
package app.data.work

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import app.commondb.dao.EntityInsertAdapter
import com.onesignal.OSSubscriptionState
import database.CursorQueries
import io.sentry.Sentry
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonObject
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.l_2
import kotlinx.serialization.internal.z1_2
import state.StateHolder

/**
 * Holds one of several unrelated roles, selected by [kind]: a serializer cache (3),
 * a work tag query helper (4), a subscription change pair (2) and plain holders.
 */
class LogTagsDao : z1_2<Any?> {
    /**
     * Set only by the constructors. It decides which casts of first and second will succeed.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * Every kind except 2 gets a StateHolder and an AtomicBoolean. Kind 2 leaves both fields null,
     * so the caller must assign the two OSSubscriptionState values before calling toString().
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 2) {
            first = StateHolder()
            second = AtomicBoolean(false)
        }
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 4
        first = database
        second = EntityInsertAdapter(database, 2)
    }

    constructor(context: Context, name: String) {
        kind = 1
        first = context
        second = name
    }

    constructor(compute: (KClass<Any>) -> KSerializer<Any?>?) {
        kind = 3
        first = compute
        // Keyed by Java class, so different KClass objects for the same class share one entry.
        second = ConcurrentHashMap<Class<*>, l_2<Any?>>()
    }

    /**
     * Looks up the serializer for key and computes it only on a cache miss. The result is wrapped
     * before it is stored, so a null result still leaves a non-null entry and is not computed
     * again.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(key: KClass<Any>): KSerializer<Any?>? {
        val cache = second as ConcurrentHashMap<Class<*>, l_2<Any?>>
        val javaClass = key.java
        var entry = cache[javaClass]
        if (entry == null) {
            entry = l_2((first as (KClass<Any>) -> KSerializer<Any?>?)(key))
            // Two threads can miss together and both compute. putIfAbsent keeps whichever entry
            // was stored first, and the other thread adopts it, so all callers end up with the
            // same entry.
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        return entry.a
    }

    /**
     * Returns the distinct tags of one work spec in cursor order. A null id binds SQL NULL, which
     * the = comparison never matches, so the result is an empty list.
     */
    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String> {
        val db: RoomDatabase = first as WorkDatabase_Impl
        // Traces the query as a child of the active Sentry span, or skips tracing when no span is
        // active.
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.WorkTagDao")
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        // Room forbids this blocking read inside a suspending transaction, and the assertion fails
        // fast if that happens.
        db.assertNotSuspendingTransaction()
        val cursor = CursorQueries.query(db, query, false)
        return try {
            // Sized from the row count to avoid regrowth. Column 0 is tag, the only selected
            // column.
            val tags = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            tags
        } finally {
            // This cleanup runs even when reading fails: the cursor is closed, the span is
            // finished and the pooled query is released back to Room.
            cursor.close()
            span?.finish()
            query.release()
        }
    }

    /**
     * Only kind 2 has its own text, a JSON object of the from and to subscription states. Every
     * other kind uses the inherited toString().
     */
    override fun toString(): String =
        when (kind) {
            2 -> {
                val json = JsonObject()
                try {
                    json.put((first as OSSubscriptionState).toJSONObject(), "from")
                    json.put((second as OSSubscriptionState).toJSONObject(), "to")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                json.toString()
            }
            else -> super.toString()
        }
}
