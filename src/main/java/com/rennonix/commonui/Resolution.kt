/*
 * Pairs a width and a height, both measured in pixels.
 */
package com.rennonix.commonui

data class Resolution(val widthInPixels: Int, val heightInPixels: Int)
