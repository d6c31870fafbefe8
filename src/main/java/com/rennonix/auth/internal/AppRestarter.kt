package com.rennonix.auth.internal

/**
 * Restart the app
 */
interface AppRestarter {
  /**
   * Restart the app, clear all memory/state
   */
  fun restart()
}
