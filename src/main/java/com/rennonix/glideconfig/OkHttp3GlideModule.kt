/*
 * Registers an OkHttp-backed loader with Glide, so that images requested by GlideUrl are fetched
 * as InputStreams through an OkHttp client that carries a Stetho network interceptor. Glide finds
 * the module through the @GlideModule annotation and calls registerComponents while it sets up its
 * registry.
 */
package com.rennonix.glideconfig

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * This class is used by glide to inject our custom okhttp implementation
 */
@GlideModule
@Suppress("unused")
class OkHttp3GlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Stetho is added as a network interceptor, so it sees requests as they go over the wire
        // rather than as the application first issued them.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(StethoInterceptor())
            .build()
        // append adds this factory after any loaders already registered for the GlideUrl to
        // InputStream pair, whereas replace would remove them.
        registry.append(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }
}
