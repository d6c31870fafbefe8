/*
 * Contract for a bitmap-to-bitmap step plus a string that identifies it.
 */
package image.transform

import android.graphics.Bitmap

interface BitmapTransformation {

    fun transform(bitmap: Bitmap): Bitmap

    fun getId(): String

}
