/*
 * Reads one SharedPreferences value back into the type named by a Class, undoing the encoding
 * PreferenceStore.writeValue applied. Short, Byte and Char come from stored ints, Double from raw
 * long bits, Date from epoch milliseconds, ByteArray from Base64 text, and any other class from a
 * JSON string parsed with Gson.
 */
package storage.prefs

import android.content.SharedPreferences
import android.util.Base64
import androidx.compose.runtime.r3_2
import com.google.gson.Gson
import java.util.Date

internal object PreferenceReader {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> readValue(
        preferences: SharedPreferences,
        key: String,
        c: Class<T>,
        jsonAdapter: r3_2,
    ): T? {
        // Matching both the boxed and the primitive Class lets callers pass either form, for
        // example java.lang.Integer or int.
        return when (c) {
            // Absent keys yield 0 or false in these branches; PreferenceStore.get checks contains
            // first, so its callers see null instead.
            Int::class.javaObjectType, Int::class.javaPrimitiveType -> preferences.getInt(key, 0) as T
            Long::class.javaObjectType, Long::class.javaPrimitiveType -> preferences.getLong(key, 0) as T
            // Narrowing keeps only the low bits, so a stored 70000 read as Short gives 4464.
            Short::class.javaObjectType, Short::class.javaPrimitiveType -> preferences.getInt(key, 0).toShort() as T
            Byte::class.javaObjectType, Byte::class.javaPrimitiveType -> preferences.getInt(key, 0).toByte() as T
            Char::class.javaObjectType, Char::class.javaPrimitiveType -> preferences.getInt(key, 0).toChar() as T
            Float::class.javaObjectType, Float::class.javaPrimitiveType -> preferences.getFloat(key, 0f) as T
            // Double is kept as its exact 64-bit pattern, so it round-trips without the precision
            // loss of putFloat.
            Double::class.javaObjectType, Double::class.javaPrimitiveType -> preferences.getLong(key, 0L)
                .let { java.lang.Double.longBitsToDouble(it) } as T
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> preferences.getBoolean(key, false) as T
            String::class.java -> preferences.getString(key, null) as T
            Date::class.java -> Date(preferences.getLong(key, 0L)) as T
            ByteArray::class.java -> {
                Base64.decode(preferences.getString(key, null), Base64.NO_WRAP) as T
            }
            else -> {
                val serialized = preferences.getString(key, null)
                // A missing key returns null; the cast of jsonAdapter.c to Gson throws
                // ClassCastException if it holds anything else.
                if (serialized != null) {
                    (jsonAdapter.c as Gson).fromJson(serialized, c)
                } else {
                    null
                }
            }
        }
    }
}
