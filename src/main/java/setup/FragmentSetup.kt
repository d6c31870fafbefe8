package setup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Full-screen fragments call setUp from onStart: the host's action bar is hidden while the fragment
 * is started and shown again when it stops.
 */
object FragmentSetup {
    fun setUp(fragment: Fragment) {
        val actionBar = (fragment.activity as? AppCompatActivity)?.supportActionBar ?: return
        actionBar.hide()
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                actionBar.show()
            }
        })
    }
}
