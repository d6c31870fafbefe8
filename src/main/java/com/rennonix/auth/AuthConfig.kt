/*
 * Bundles the context and client factory that auth HTTP clients are built from.
 */
package com.rennonix.auth

import android.content.Context
import com.rennonix.commonnet.OkHttpClientFactory

class AuthConfig(val applicationContext: Context, val okHttpClientFactory: OkHttpClientFactory)
