/*
 * Distinguishes COMMENT from REPLY; each rawValue is the uppercase entry name itself.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

enum class PublicVideoCommentType(val rawValue: String) {
    COMMENT("COMMENT"),
    REPLY("REPLY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("PublicVideoCommentType")
    }
}
