/*
 * Declares a way to register and unregister callbacks that receive a nullable Configuration.
 */
package app.listener

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationListener {
    fun addConfigurationCallback(callback: Consumer<Configuration?>?)

    fun removeConfigurationCallback(callback: Consumer<Configuration?>?)
}
