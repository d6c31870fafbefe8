/*
 * Backs the analytics KVS integer store with SharedPreferences, reading keys directly and
 * committing each write at once.
 */
package app.analytics.prefs

import android.content.SharedPreferences
import com.segment.analytics.kotlin.core.utilities.KVS

internal class IntPreferenceStore(
    private val prefs: SharedPreferences,
) : KVS {

    /**
     * A missing key reads as defaultVal.
     */
    override fun getInt(key: String, defaultVal: Int): Int {
        return prefs.getInt(key, defaultVal)
    }

    override fun putInt(key: String, value: Int): Boolean {
        // commit() writes synchronously and returns false when the write fails, which putInt hands
        // back.
        return prefs.edit().putInt(key, value).commit()
    }
}
