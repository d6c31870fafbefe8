/*
 * Stores typed values in a private SharedPreferences file under prefixed keys and reads them back
 * through PreferenceReader. put encodes a value with writeValue, applies the edit and emits the
 * key's identifier on the changes flow. get confirms the key exists, decodes it, and turns decode
 * failures into null. One ReentrantLock serializes every get and put, and both resolve keys
 * through StoreKeys.prefixedKey, so the name written and the name read match.
 */
package storage.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.compose.runtime.r3_2
import app.keys.Key
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PreferenceStore(
    context: Context,
) {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "com.atlassian.mobilekit.atlassianAnalytics.EmauPref",
        Context.MODE_PRIVATE,
    )
    /**
     * With useApply true, put calls apply(), which updates the in-memory map at once and writes to
     * disk in the background.
     */
    private val useApply: Boolean = true
    private val mapper = r3_2(2, false)
    private val lock = ReentrantLock()
    /**
     * tryEmit never suspends; with no collectors the identifier is dropped, and once 64 emissions
     * are waiting on slow collectors, later ones are lost.
     */
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 64)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(key: Key<T>): T? {
        return lock.withLock {
            // An absent key, a thrown JsonSyntaxException, or a ClassCastException from a type mismatch all yield
            // null.
            val safeKey = StoreKeys.prefixedKey(key)
            key.type.let {
                try {
                    if (prefs.contains(safeKey)) {
                        PreferenceReader.readValue(prefs, safeKey, it, mapper)
                    } else {
                        null
                    }
                } catch (nfe: JsonSyntaxException) {
                    null
                } catch (cce: ClassCastException) {
                    null
                }
            }
        } as T?
    }

    fun <T> put(key: Key<T>, value: T) = lock.withLock {
        val editor = prefs.edit()
        writeValue(editor, key.safeKey, value)
        if (useApply) {
            editor.apply()
        } else {
            @Suppress("DEPRECATION")
            editor.commit()
        }
        // The unprefixed identifier is emitted rather than the stored name, for example dk.user
        // rather than dk.ev.dk.user.
        changes.tryEmit(key.identifier)
        Unit
    }

    private fun <T> writeValue(
        editor: SharedPreferences.Editor,
        key: String,
        value: T,
    ) {
        // Writing null removes the entry, so a later get finds no key and returns null.
        if (value == null) {
            editor.remove(key)
            return
        }
        when (value) {
            is Char -> editor.putInt(key, value.code)
            is Short, is Byte, is Int -> editor.putInt(key, (value as Number).toInt())
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putLong(key, java.lang.Double.doubleToLongBits(value))
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Date -> editor.putLong(key, value.time)
            is ByteArray -> editor.putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
            else -> {
                val converted = (mapper.c as Gson).toJson(value)
                editor.putString(key, converted)
            }
        }
    }

    private val <T> Key<T>.safeKey get() = StoreKeys.prefixedKey(this)

}
