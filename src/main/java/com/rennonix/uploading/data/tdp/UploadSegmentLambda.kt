/*
 * Uploads one segment file with an HTTP PUT. The URL is built from the uploader's scope fields and
 * the given path, with the token as a query parameter and a SHA-256 checksum in the headers. The
 * blocking work runs on the IO dispatcher. The uploader parses the response, any thrown exception
 * becomes NetworkError, and the uploader then maps the result to an outcome.
 */
package com.rennonix.uploading.data.tdp

import android.net.Uri
import com.rennonix.commonnet.ApiResult
import com.rennonix.commonnet.FileHasher
import com.rennonix.commonnet.ProgressRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File

/**
 * Uploads a segment file to TDP on the IO dispatcher and maps the response to an outcome.
 */
class UploadSegmentLambda(
  private val tdpUploader: TdpUploader,
  private val path: String,
  private val token: String,
  private val segmentFile: File
) {
  suspend operator fun invoke() = run {
    val db = tdpUploader.scope
    val result = withContext(Dispatchers.IO) {
      try {
        // Path segments are appended in a fixed order: bucket, workspace type, site id, activation
        // id, then the caller's path.
        val urlBuilder = Uri.parse(db.hostname).buildUpon()
        urlBuilder.appendPath(db.tdpBucket)
        urlBuilder.appendPath(db.workspaceType)
        urlBuilder.appendPath(db.siteId)
        urlBuilder.appendPath(db.activationId)
        urlBuilder.appendPath(path)
        urlBuilder.appendQueryParameter("authToken", token)
        val url = urlBuilder.build().toString()
        // The file is read once here for the hash and again when the body is sent, so it must not
        // change in between.
        val sha256sum = FileHasher.computeSha256(segmentFile)
        // The progress callback does nothing, so no progress is reported.
        val requestBody = ProgressRequestBody(
          delegate = segmentFile.asRequestBody("application/octet-stream".toMediaTypeOrNull()),
          onProgress = { _, _ -> },
        )
        val request = Request.Builder().url(url).put(requestBody).header("x-content-checksum-type", "SHA256").header("x-content-checksum", sha256sum).build()
        // execute blocks, which is why this runs on Dispatchers.IO; use closes the response after
        // parsing.
        tdpUploader.okHttpClient.newCall(request).execute().use { response ->
          tdpUploader.parseResponse(response)
        }
      } catch (e: Exception) {
        Timber.e(e, "TDP Network error uploading: ${e.message}")
        // Hashing and URL-building errors are caught here too and reported as NetworkError
        // alongside real network failures.
        ApiResult.NetworkError(e)
      }
    }
    // toOutcome is an extension declared inside the uploader, so it needs the uploader as receiver
    // through with.
    with(tdpUploader) { result.toOutcome() }
  }
}
