/*
 * Function object that ignores its argument and returns null for every input.
 */
package com.rennonix.videoslist

object NullLambda : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? = null
}
