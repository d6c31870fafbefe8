/*
 * Sends a URL either into the app's navigation graph or out to another app. URLs matching the
 * share pattern become deep link requests, and the rest launch an ACTION_VIEW intent. Any
 * exception in either step yields false instead of propagating, and success yields true.
 */
package app.navigation.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import app.config.ShareUrlPatterns

class DefaultUrlHandler : UrlHandler {
    override fun handleUrl(
        url: String,
        navController: NavController,
        context: Context
    ): Boolean = try {
        // If it matches the share URL pattern, handle it as an in-app deep link
        if (ShareUrlPatterns.SHARE_URL_REGEX.containsMatchIn(url)) {
            val deepLinkUri = when {
                url.startsWith("https://") -> Uri.parse(url)
                url.startsWith("http://") -> Uri.parse(url)
                else -> Uri.parse("https://$url")
            }

            navController.navigate(NavDeepLinkRequest(deepLinkUri, null, null), null)
        } else {
            // Open other URLs with an external app
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_TASK lets the activity start from a context that is not itself an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
        true
    } catch (e: Exception) {
        false
    }
}
