package app.mapping

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

/**
 * Mapper for resource URIs
 */
class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        val host = data.authority ?: return null
        if (host.isBlank() || data.pathSegments.size != 2) return null
        
        // This throws NameNotFoundException if no package named host is installed.
        val appResources = options.context.packageManager.getResourcesForApplication(host)
        val (type, name) = data.pathSegments
        val id = appResources.getIdentifier(name, type, host)
        // A getIdentifier result of zero means no match, and error() throws IllegalStateException.
        if (id == 0) error("Invalid android.resource URI: $data")
        return android.net.Uri.parse("android.resource://$host/$id")
    }
}
