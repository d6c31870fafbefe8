/*
 * Crops a bitmap to a centred circle as wide as its shorter side; instances carry no settings, so
 * all of them compare equal.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import kotlin.math.min

class CircleCrop : BitmapTransformation {

    private val transformationId = CircleCrop::class.java.name

    override fun transform(bitmap: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // For a 200x100 input the output is 100x100 with radius 50, and the source is drawn at
        // (-50, 0), cutting 50 pixels off each side.
        val diameter = min(bitmap.width, bitmap.height)
        val radius = diameter / 2f

        // A source whose config is null falls back to ARGB_8888.
        val output: Bitmap = Bitmap.createBitmap(diameter, diameter, bitmap.config ?: Bitmap.Config.ARGB_8888)
        Canvas(output).apply {
            drawCircle(radius, radius, radius, paint)
            // SRC_IN keeps source pixels only where the circle was drawn, so everything outside it
            // stays transparent.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(bitmap, radius - bitmap.width / 2f, radius - bitmap.height / 2f, paint)
        }

        return output
    }

    override fun getId(): String {
        return transformationId
    }

    /**
     * Equality by type alone, paired with a class-based hashCode, keeps the hashes of equal
     * instances equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleCrop
    }

    override fun hashCode(): Int {
        return CircleCrop::class.java.hashCode()
    }

}
