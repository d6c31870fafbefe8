package systembars

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rennonix.android.R
import com.rennonix.commonui.SystemBarsController

/**
 * For a screen that draws its own top bar: the system bars are shown and the activity's action bar
 * is hidden.
 */
fun applyActivitySystemBars(activity: AppCompatActivity) {
    SystemBarsController(activity, activity.window, activity.resources).showSystemBars()
    activity.supportActionBar?.hide()
}

/** The status bar takes the app background colour while the fragment is shown. */
fun applyFragmentSystemBars(fragment: Fragment) {
    val activity = fragment.requireActivity()
    activity.window.statusBarColor = fragment.resources.getColor(R.color.background, activity.theme)
}
