package app.mapping

import android.net.Uri
import coil.request.Options

/**
 * Mapper for file URIs
 */
class FileUriMapper : Mapper<Uri, java.io.File> {
    override fun map(data: Uri, options: Options): java.io.File? {
        // Only a URI with no scheme or the file scheme can become a File; anything else maps to
        // null.
        if (!coil.util.e_2.d(data) && (data.scheme == null || data.scheme == "file") && kotlin.text.q_2.C0(data.path ?: "", '/') && kotlin.collections.w_2.Y(data.pathSegments) != null) {
            return java.io.File(data.path!!)
        }
        return null
    }
}
