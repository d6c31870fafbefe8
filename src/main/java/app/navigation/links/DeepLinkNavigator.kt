package app.navigation.links

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions

/**
 * Navigates to the destination whose route deep link matches [deepLink], merging any default
 * arguments of the matching action with [bundle]. Falls back to plain route navigation when
 * the graph has no matching deep link.
 */
fun NavController.navigateToDeepLink(
    deepLink: String,
    bundle: Bundle,
    options: NavOptions? = null
) {
    // The request carries no action and no MIME type, so matching depends only on the URI built
    // from deepLink.
    val request = NavDeepLinkRequest(
        ("android-app://androidx.navigation/$deepLink").toUri(),
        null,
        null
    )

    // A null result means no deep link in the graph fits, which sends control to the route
    // navigation at the bottom.
    val match = this.graph.matchDeepLink(request)
    if (match != null) {
        val foundDestinationId = match.destination.id
        val context = this.context

        // With an empty back stack the graph is used instead; if neither is set, this throws
        // instead of silently doing nothing.
        val currentDestination = if (this.currentBackStack.value.isEmpty()) {
            runCatching { this.graph }.getOrNull()
        } else {
            this.currentBackStack.value.last().destination
        } ?: throw IllegalStateException(
            "No current destination found. Ensure a navigation graph has been set for NavController $this."
        )

        var destId = foundDestinationId
        var outBundle: Bundle? = null
        // An action on the current destination whose id equals the matched destination id replaces
        // the target with the action's own destination, options and defaults.
        val matchingAction = currentDestination.getAction(foundDestinationId)

        var newOptions = options
        if (matchingAction != null) {
            // Options passed by the caller take precedence, and the action's options are used only
            // when none were given.
            if (newOptions == null) {
                newOptions = matchingAction.navOptions
            }
            destId = matchingAction.destinationId
            val actionDefaultArgs = matchingAction.defaultArguments
            if (actionDefaultArgs != null) {
                outBundle = Bundle()
                outBundle.putAll(actionDefaultArgs)
            }
        }

        if (outBundle == null) {
            outBundle = Bundle()
        }
        // This is applied after the action defaults, so a default id=1 and a caller id=5 end as
        // id=5.
        outBundle.putAll(bundle)

        // Here an id of 0 can only come from an action's target, and together with pop-up-to
        // options it pops the back stack and returns without navigating.
        if (destId == 0 && newOptions != null) {
            val popUpTo = newOptions.isPopUpToInclusive()
            val popUpToRoute = newOptions.popUpToRoute
            val popUpToId = newOptions.popUpToId

            // A popUpToId of -1 means no id was set, and a route, when present, is preferred over
            // the id.
            if (popUpToId != -1 || popUpToRoute != null) {
                if (popUpToRoute != null) {
                    this.popBackStack(popUpToRoute, popUpTo, false)
                } else if (popUpToId != -1) {
                    this.popBackStack(popUpToId, popUpTo, false)
                }
                return
            }
        }

        if (destId == 0) {
            throw IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo")
        }
        val node = this.findDestination(destId)
        // A null node means the id is not in the graph, and the error also names the action when
        // one redirected the target.
        if (node == null) {
            val dest = displayName(context, destId)
            if (matchingAction != null) {
                throw IllegalArgumentException(
                    "Navigation destination $dest referenced from action " +
                            "${displayName(context, foundDestinationId)} cannot be found from the current " +
                            "destination $currentDestination"
                )
            } else {
                throw IllegalArgumentException(
                    "Navigation action/destination $dest cannot be found from the " +
                            "current destination $currentDestination"
                )
            }
        }

        this.navigate(node.id, outBundle, newOptions)
    } else {
        // This path passes only the caller's options, so bundle is not used here.
        this.navigate(deepLink, options)
    }
}

/**
 * A destination id as shown in messages: its resource name when it is one, else the number.
 */
private fun displayName(context: Context, id: Int): String =
    if (id <= 0x00FFFFFF) {
        // Ids at or below 0x00FFFFFF are printed as plain numbers with no resource lookup.
        id.toString()
    } else {
        try {
            context.resources.getResourceName(id)
        } catch (e: Resources.NotFoundException) {
            // An id with no matching resource also falls back to its number.
            id.toString()
        }
    }
