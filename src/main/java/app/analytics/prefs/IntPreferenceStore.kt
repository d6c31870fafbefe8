package app.analytics.prefs

import android.content.SharedPreferences
import com.segment.analytics.kotlin.core.utilities.k_2

internal class IntPreferenceStore(
    private val prefs: SharedPreferences,
) : k_2 {

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    override fun b(key: String): Int {
        return prefs.getInt(key, 0)
    }

    /**
     * commit writes synchronously and returns false if the write fails.
     */
    override fun a(value: Int, key: String): Boolean {
        return prefs.edit().putInt(key, value).commit()
    }
}
