/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent through a_2.a.
 * All four are read once in the constructor and stored as read-only properties. toString lists
 * them in declaration order.
 */
package androidx.activity

import android.window.BackEvent

public class BackEventCompat(backEvent: BackEvent) {
    public val touchX: Float

    public val touchY: Float

    public val progress: Float

    public val swipeEdge: Int

    init {
        val api: a_2 = a_2.a
        this.touchX = api.d(backEvent)
        this.touchY = api.e(backEvent)
        this.progress = api.b(backEvent)
        this.swipeEdge = api.c(backEvent)
    }

    public override fun toString(): String {
        val rval: String = ((((((("BackEventCompat{" + "touchX" + "=") + touchX) + ", " + "touchY" + "=") +
                touchY) + ", " + "progress" + "=") + progress) + ", " + "swipeEdge" + "=") + swipeEdge + '}'
        return rval
    }
}
