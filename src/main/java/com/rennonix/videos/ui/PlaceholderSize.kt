/*
 * Names two placeholder sizes, SMALL and REGULAR.
 */
package com.rennonix.videos.ui

enum class PlaceholderSize {
    SMALL, REGULAR,
}
