package app.listener

import android.content.res.Configuration
import app.callback.Callback

/**
 * Callbacks receive a nullable Configuration, and the callback argument may be null.
 */
interface ConfigurationListener {
    fun addConfigurationCallback(callback: Callback<Configuration?>?)

    fun removeConfigurationCallback(callback: Callback<Configuration?>?)
}
