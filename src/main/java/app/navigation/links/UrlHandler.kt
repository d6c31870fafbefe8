/*
 * Contract for acting on a URL with navigation and context, reporting success as a Boolean.
 */
package app.navigation.links

import android.content.Context
import androidx.navigation.NavController

interface UrlHandler {
    fun handleUrl(url: String, navController: NavController, context: Context): Boolean
}
