package com.rennonix.app.ui

import java.net.URL
import java.net.URLDecoder

/**
 * The query parameters of this URL by name, decoded; for a name given more than once the last
 * value wins, and a name without '=' gets an empty value. Throws IllegalArgumentException when a
 * name or value is not validly escaped.
 */
fun URL.queryParameters(): Map<String, String> {
    val query = query ?: return emptyMap()
    val parameters = LinkedHashMap<String, String>()
    for (pair in query.split('&')) {
        if (pair.isEmpty()) continue
        val separator = pair.indexOf('=')
        val name = if (separator < 0) pair else pair.substring(0, separator)
        val value = if (separator < 0) "" else pair.substring(separator + 1)
        parameters[URLDecoder.decode(name, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
    }
    return parameters
}
