package com.rennonix.auth

import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

object UrlHandlers {
    // Lets java.net.URL parse custom schemes; it never opens a connection.
    val handler = object : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection {
            // Any attempt to connect through a URL built with this handler fails here.
            throw UnsupportedOperationException()
        }
    }
}
