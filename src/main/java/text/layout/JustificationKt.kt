/*
 * Forwards a justification mode straight to a StaticLayout builder's setter.
 */
package text.layout

import android.text.StaticLayout

internal fun setJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
    builder.setJustificationMode(justificationMode)
}
