package ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Shows the host activity's toolbar (its support action bar, which a full-screen screen may have
 * hidden) with the title of this screen's destination in the navigation graph, when it has one.
 */
fun Fragment.updateToolbar() {
    val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
    actionBar.show()
    findNavController().currentDestination?.label?.let { actionBar.title = it }
}
