package com.atlassian.mobilekit.module.analytics.atlassian.segment

import app.reflect.TypeToken

/**
 * Carries the full generic type HashMap<String, Any?>, which type erasure would otherwise lose.
 */
class HashMapTypeToken : TypeToken<HashMap<String, Any?>>()
