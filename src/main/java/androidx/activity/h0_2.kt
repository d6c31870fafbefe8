/*
 * Reads the dispatcher owner tagged on this view alone. A missing tag or a tag of another type
 * gives null.
 */
package androidx.activity

import android.view.View
import com.rennonix.android.R

public object h0_2 : (View) -> OnBackPressedDispatcherOwner? {
    override fun invoke(view: View): OnBackPressedDispatcherOwner? =
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as?
            OnBackPressedDispatcherOwner
}
