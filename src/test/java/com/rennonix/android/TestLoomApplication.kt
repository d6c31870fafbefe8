package com.rennonix.android

import stubs.StandInBackend

/**
 * Robolectric builds this in place of the manifest's LoomApplication (its Test-prefix convention): the stand-in backend
 * starts and the dev settings point the app at it, then the real onCreate runs whole.
 */
class TestLoomApplication : LoomApplication() {
  val backend = StandInBackend()

  override fun onCreate() {
    backend.start()
    getSharedPreferences("dev", MODE_PRIVATE).edit()
      .putString("server_config_override", "local")
      .putString("local_server_url", backend.baseUrl.toString())
      .putString("local_s3_endpoint", backend.s3Endpoint)
      .putString("local_s3_bucket", backend.bucket)
      .commit()
    super.onCreate()
  }
}
