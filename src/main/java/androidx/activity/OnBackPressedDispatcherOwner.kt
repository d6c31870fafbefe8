/*
 * A lifecycle owner that also supplies an OnBackPressedDispatcher to callers.
 */
package androidx.activity

import androidx.lifecycle.LifecycleOwner

public interface OnBackPressedDispatcherOwner : LifecycleOwner {
    public abstract fun getOnBackPressedDispatcher(): OnBackPressedDispatcher
}
