/*
 * Contract for writing a View's state into a caller-supplied, insertion-ordered LinkedHashMap.
 */
package app.callbacks

import android.view.View

import java.util.LinkedHashMap

interface ViewStateRecorder {
    fun recordState(view: View, state: LinkedHashMap<Any?, Any?>)
}
