/*
 * Holds a URL plus optional SignedUrlCredentials, which may be null.
 */
package com.rennonix.videos.metadata.data

data class DownloadInfo(val url: String, val credentials: SignedUrlCredentials?)
