package loginui

import android.view.View
import androidx.navigation.findNavController

/**
 * Goes up from the destination whose view was clicked; the login screens' back arrows share it.
 */
object NavigateUpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigateUp()
    }
}
