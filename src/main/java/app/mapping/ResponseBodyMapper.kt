package app.mapping

import coil.request.Options
import okhttp3.HttpUrl

/**
 * Maps an OkHttp URL to its string form.
 */
class ResponseBodyMapper : Mapper<HttpUrl, Any?> {
    override fun map(data: HttpUrl, options: Options): Any? {
        // The URL is passed on as its string form.
        return data.toString()
    }
}
