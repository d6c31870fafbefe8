/*
 * Reports night mode by masking uiMode to its night bits and comparing with UI_MODE_NIGHT_YES, so
 * NO or UNDEFINED give false.
 */
package androidx.activity

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Resources

public object e0_2 : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
}
