package com.rennonix.api

/** The no-auth API under the name its callers use. */
typealias LoomApi2 = NoAuthLoomApi
