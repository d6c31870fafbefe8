package com.rennonix.login.data

/**
 * Enum representing different third-party authentication types supported by client.
 * Each enum type is associated with [authUrlPathExtension], the auth URL path extension for that type, or null if it has none.
 */
enum class ThirdPartyAuthType(internal val authUrlPathExtension: String?) {
    /**
     * Constants are parcelled by name, so renaming one breaks reading parcels written earlier.
     */
    GOOGLE_SIGN_IN(null),
    GOOGLE_ONETAP(null),
    GOOGLE_WEB("google"),
    SLACK("slack"),
    SSO("sso"),
    APPLE("apple"),
    UNKNOWN(null)
}
