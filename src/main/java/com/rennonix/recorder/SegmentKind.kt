/*
 * Tags a finished fragment, as passed to rollSegment, as video, audio or combined.
 */
package com.rennonix.recorder

enum class SegmentKind {
    COMBINED,
    VIDEO,
    AUDIO
}
