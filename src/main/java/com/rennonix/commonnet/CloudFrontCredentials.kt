/*
 * Holds signed credentials; toString prints only the class name, never the field values.
 */
package com.rennonix.commonnet

class CloudFrontCredentials(
    val signature: String,
    val keyPairId: String,
    val policy: String,
    val expiresAt: Long,
) {
    override fun toString(): String {
        return "CloudFrontCredentials"
    }
}
