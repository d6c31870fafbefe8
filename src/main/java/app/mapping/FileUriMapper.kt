package app.mapping

import android.net.Uri
import coil.request.Options

/**
 * Mapper for file URIs
 */
class FileUriMapper : Mapper<Uri, java.io.File> {
    override fun map(data: Uri, options: Options): java.io.File? {
        // The path needs a leading slash and at least one segment, and the scheme must be absent
        // or "file".
        if (!(data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset") && (data.scheme == null || data.scheme == "file") && (data.path ?: "").startsWith('/') && data.pathSegments.firstOrNull() != null) {
            return java.io.File(data.path!!)
        }
        return null
    }
}
