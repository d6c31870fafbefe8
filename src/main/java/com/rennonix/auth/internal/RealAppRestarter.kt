/*
 * Restarts the process through ProcessPhoenix, using the application context given at
 * construction.
 */
package com.rennonix.auth.internal

import android.content.Context
import com.jakewharton.processphoenix.ProcessPhoenix

/**
 * Restart the app
 */
class RealAppRestarter(
  private val applicationContext: Context
) : AppRestarter {
  override fun restart() {
    ProcessPhoenix.triggerRebirth(applicationContext)
  }
}
