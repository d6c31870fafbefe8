package app.navigation.links

import android.os.Bundle
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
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
    // The route is wrapped in a fixed android-app URI so it can be looked up as a deep link
    // request; no match falls through to plain route navigation.
    val request = NavDeepLinkRequest(
        ("android-app://androidx.navigation/$deepLink").toUri(),
        null,
        null
    )

    val match = this.j().h(request)
    if (match != null) {
        val foundDestinationId = match.c.r
        val context = this.a

        // When g is empty, c_4 is used instead; if the chosen value is null, this throws instead
        // of silently doing nothing.
        val currentDestination = if (this.g.isEmpty()) {
            this.c_4
        } else {
            this.g.last().l
        } ?: throw IllegalStateException(
            "No current destination found. Ensure a navigation graph has been set for NavController $this."
        )

        var destId = foundDestinationId
        var outBundle: Bundle? = null
        val matchingAction = currentDestination.e(foundDestinationId)

        // Options passed by the caller win; the action's options apply only when none were passed.
        var newOptions = options
        if (matchingAction != null) {
            if (newOptions == null) {
                newOptions = matchingAction.b
            }
            destId = matchingAction.a
            val actionDefaultArgs = matchingAction.c
            if (actionDefaultArgs != null) {
                outBundle = Bundle()
                outBundle.putAll(actionDefaultArgs)
            }
        }

        if (outBundle == null) {
            outBundle = Bundle()
        }
        // Action defaults go in first so caller arguments override shared keys: default tab=1 plus
        // bundle tab=2 gives tab=2.
        outBundle.putAll(bundle)

        // An id of 0 only pops: a popUpTo route or id pops, then returns without navigating. The
        // route is checked before the id.
        if (destId == 0 && newOptions != null) {
            val popUpTo = newOptions.d
            val popUpToRoute = newOptions.j
            val popUpToId = newOptions.c

            if (popUpToId != -1 || popUpToRoute != null) {
                if (popUpToRoute != null) {
                    if (this.u(popUpToRoute, popUpTo, false)) {
                        this.c()
                    }
                } else if (popUpToId != -1) {
                    if (this.t(popUpToId, popUpTo, false)) {
                        this.c()
                    }
                }
                return
            }
        }

        if (destId == 0) {
            throw IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo")
        }
        val node = this.e(destId)
        if (node == null) {
            // The message differs by whether the id came from an action or straight from the
            // match.
            val dest = NavDestination.a_2.a(context, destId)
            if (matchingAction != null) {
                throw IllegalArgumentException(
                    "Navigation destination $dest referenced from action " +
                            "${NavDestination.a_2.a(context, foundDestinationId)} cannot be found from the current " +
                            "destination $currentDestination"
                )
            } else {
                throw IllegalArgumentException(
                    "Navigation action/destination $dest cannot be found from the " +
                            "current destination $currentDestination"
                )
            }
        }

        this.o(node, outBundle, newOptions)
    } else {
        // The bundle is not passed on this path; only the route and the original options are.
        this.navigate(deepLink, options)
    }
}
