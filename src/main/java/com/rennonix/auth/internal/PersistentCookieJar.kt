package com.rennonix.auth.internal

import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONObject

/**
 * Where a [PersistentCookieJar] keeps the cookies that outlive the process.
 */
interface CookiePersistor {
    fun loadAll(): List<Cookie>

    fun saveCookies(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}

/** The identity of a cookie: a newer cookie with the same identity replaces the older one. */
internal fun Cookie.storageKey(): String =
    (if (secure) "https" else "http") + "://" + domain + path + "|" + name

/**
 * Keeps cookies in a preferences file, one entry a cookie, keyed by [storageKey].
 */
open class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) : CookiePersistor {

    override fun loadAll(): List<Cookie> =
        sharedPreferences.all.values.mapNotNull { (it as? String)?.let(::decode) }

    override fun saveCookies(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(cookie.storageKey(), encode(cookie))
        }
        editor.commit()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(cookie.storageKey())
        }
        editor.commit()
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    private fun encode(cookie: Cookie): String = JSONObject()
        .put("name", cookie.name)
        .put("value", cookie.value)
        .put("expiresAt", cookie.expiresAt)
        .put("domain", cookie.domain)
        .put("path", cookie.path)
        .put("secure", cookie.secure)
        .put("httpOnly", cookie.httpOnly)
        .put("hostOnly", cookie.hostOnly)
        .toString()

    /** A stored entry that cannot be read back is skipped. */
    private fun decode(stored: String): Cookie? = try {
        val json = JSONObject(stored)
        val builder = Cookie.Builder()
            .name(json.getString("name"))
            .value(json.getString("value"))
            .expiresAt(json.getLong("expiresAt"))
            .path(json.getString("path"))
        val domain = json.getString("domain")
        if (json.getBoolean("hostOnly")) builder.hostOnlyDomain(domain) else builder.domain(domain)
        if (json.getBoolean("secure")) builder.secure()
        if (json.getBoolean("httpOnly")) builder.httpOnly()
        builder.build()
    } catch (e: Exception) {
        null
    }
}

/**
 * Holds only the cookies it was given, in memory; nothing is written anywhere.
 */
class SeededCookiePersistor(seedCookies: List<Cookie>) : CookiePersistor {
    private val cookies = LinkedHashMap<String, Cookie>().apply {
        seedCookies.forEach { put(it.storageKey(), it) }
    }

    @Synchronized
    override fun loadAll(): List<Cookie> = cookies.values.toList()

    @Synchronized
    override fun saveCookies(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies[it.storageKey()] = it }
    }

    @Synchronized
    override fun removeAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies.remove(it.storageKey()) }
    }

    @Synchronized
    override fun clear() {
        cookies.clear()
    }
}

/**
 * The cookies of the running process, session cookies included, by [storageKey].
 */
class SetCookieCache {
    internal val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[it.storageKey()] = it }
    }

    fun clear() {
        cookies.clear()
    }
}

/**
 * An OkHttp cookie jar that keeps every cookie in [cache] and the persistent ones (those with an
 * expiry) in [persistor] as well, so they survive a restart. Expired cookies are dropped from both
 * when a request looks for its cookies.
 */
class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: CookiePersistor
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveCookies(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cache.cookies.values.filter { it.expiresAt < now }
        expired.forEach { cache.cookies.remove(it.storageKey()) }
        if (expired.isNotEmpty()) persistor.removeAll(expired)
        return cache.cookies.values.filter { it.matches(url) }
    }

    @Synchronized
    fun clear() {
        cache.clear()
        persistor.clear()
    }
}
