/*
 * Parses any string into a Uri without validation.
 */
package app.mapping

import android.net.Uri
import coil.request.Options

/**
 * Mapper for string URIs
 */
class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri {
        return android.net.Uri.parse(data)
    }
}
