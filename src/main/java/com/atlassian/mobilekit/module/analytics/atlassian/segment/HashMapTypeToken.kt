/*
 * Gson type token for HashMap<String, Any?>, which keeps the generic map type for deserialization.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

import com.google.gson.reflect.TypeToken

class HashMapTypeToken : TypeToken<HashMap<String, Any?>>()
