package capture

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

/**
 * Asks for one runtime permission at a time on behalf of a fragment. It registers its launcher when
 * built, so it must be built before the fragment is started (in onCreate). onResult, when given,
 * hears every answer as well.
 */
class PermissionRequester(
    private val fragment: Fragment,
    private val onResult: ((granted: Boolean) -> Unit)?,
) {
    private var pending: ((granted: Boolean) -> Unit)? = null

    private val launcher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val callback = pending
            pending = null
            callback?.invoke(granted)
            onResult?.invoke(granted)
        }

    /** Answers at once when the permission is already held, else after the system dialog. */
    fun request(permission: String, then: (granted: Boolean) -> Unit) {
        val context = fragment.requireContext()
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            then(true)
            onResult?.invoke(true)
        } else {
            pending = then
            launcher.launch(permission)
        }
    }
}
