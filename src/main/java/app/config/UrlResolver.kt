/*
 * Turns a path into a full URL, as PathUrlResolver does.
 */
package app.config

import java.net.URL

fun interface UrlResolver {
    fun resolve(path: String): URL
}
