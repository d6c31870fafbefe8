package navhelpers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.asMavericksArgs

/**
 * Navigation steps shared by the fragment screens.
 */
object NavigationHelper {
    /** The controller of the navigation host the fragment sits in. */
    fun navController(fragment: Fragment): NavController = fragment.findNavController()

    /**
     * Arguments for a destination whose view model reads one value as its Mavericks arguments
     * (under Mavericks.KEY_ARG).
     */
    fun argumentsOf(value: String): Bundle = value.asMavericksArgs()
}
