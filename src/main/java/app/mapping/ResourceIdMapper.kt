/*
 * Turns a resource id into an android.resource Uri built from the package name and the numeric id.
 */
package app.mapping

import android.net.Uri
import coil.request.Options

/**
 * Mapper for resource IDs
 */
class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val resId = data
        try {
            // A lookup of an unknown id throws NotFoundException, so an id that is not in this app
            // yields null.
            if (context.resources.getResourceEntryName(resId) == null) return null
        } catch (e: android.content.res.Resources.NotFoundException) {
            return null
        }
        return android.net.Uri.parse("android.resource://${context.packageName}/$resId")
    }
}
