package app.mapping

import coil.request.Options
import okhttp3.r_2

/**
 * Maps an OkHttp value to one of its stored fields.
 */
class ResponseBodyMapper : Mapper<r_2, Any?> {
    override fun map(data: r_2, options: Options): Any? {
        // The stored value is passed through unchanged and may be null.
        return data.h
    }
}
