/*
 * Names the two directions a layout can take, horizontal or vertical.
 */
package com.rennonix.reactions.ui

enum class Orientation {
  HORIZONTAL,
  VERTICAL,
}
