package com.rennonix.concourse

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.concourse.ui.ConcourseTab

/**
 * Navigates to the concourse screen, giving a specific tab to show and
 * allowing you to pass whether it should be rendered with the recording error component.
 */
fun NavController.navigateToConcourse(
    startSubscreen: ConcourseTab = ConcourseTab.Home,
    showRecordingError: Boolean = false,
    navOptions: NavOptions,
) {
    // These keys must match the ones read in concourseScreenContent; the ConcourseTab enum goes
    // into the bundle as a Serializable.
    // A route cannot carry a Bundle, so the destination is looked up by its route and reached by
    // id with the arguments.
    navigate(
        checkNotNull(graph.findNode("concourse")).id,
        bundleOf(
            "startSubscreen" to startSubscreen,
            "showRecordingError" to showRecordingError,
        ),
        navOptions,
    )
}
