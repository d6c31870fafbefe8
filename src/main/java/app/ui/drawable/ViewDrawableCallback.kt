/*
 * Drawable callback that also supplies a View of type T.
 */
package app.ui.drawable

import android.view.View

interface ViewDrawableCallback<T : View> : DrawableCallback {
    fun getView(): T
}
