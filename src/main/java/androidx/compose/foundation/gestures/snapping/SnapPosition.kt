/*
 * Declares snap positions, with a single Start object that prints as "Start".
 */
package androidx.compose.foundation.gestures.snapping

interface SnapPosition {
    object Start : SnapPosition {
        override fun toString(): String = "Start"
    }
}
