package androidx.compose.runtime

import android.net.Uri
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Every interface method casts c to the type it needs, so each instance supports only the methods
 * that match the value it was built with.
 */
class r3_2(@JvmField val c: Any?) {

    /**
     * z is ignored, and i selects the value built by createValue.
     */
    constructor(i: Int, z: Boolean) : this(createValue(i))

    companion object {

        // 2 builds the Gson instance, 10 gives a set, 9 gives a map, and any
        // other value gives a list.
        private fun createValue(i: Int): Any? {
            when (i) {
                2 -> {
                    // The library's builder adds the Uri adapter the same way (one type adapter factory,
                    // no tree factory, since the adapter is neither serializer nor deserializer).
                    return com.google.gson.GsonBuilder().registerTypeAdapter(Uri::class.java, storage.prefs.UriTypeAdapter()).create()
                }
                10 ->
                    return mutableSetOf<Any?>()
                9 ->
                    return mutableMapOf<Any?, Any?>()
                else ->
                    return mutableListOf<Any?>()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun o(): JsonObject = JsonObject(c as LinkedHashMap<String, JsonElement>)

    @Suppress("UNCHECKED_CAST")
    fun s(key: String, element: JsonElement): JsonElement? =
        (c as LinkedHashMap<String, JsonElement>).put(key, element)
}
