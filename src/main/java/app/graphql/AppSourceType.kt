/*
 * Lists the client surfaces a GraphQL request can name as its source, each carrying the raw string
 * sent on the wire.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

/**
 * App source type enum for GraphQL
 */
enum class AppSourceType(val rawValue: String) {
    WEB("WEB"),
    WEB_MOBILE("WEB_MOBILE"),
    WEB_TABLET("WEB_TABLET"),
    WEB_DESKTOP("WEB_DESKTOP"),
    WEB_TV("WEB_TV"),
    SLACK_DESKTOP("SLACK_DESKTOP"),
    MOBILE_IOS("MOBILE_IOS"),
    MOBILE_ANDROID("MOBILE_ANDROID"),
    CHROME_EXTENSION("CHROME_EXTENSION"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Apollo reads the schema type name from this EnumType string, so it must match the server
         * schema.
         */
        val type = EnumType("AppSourceType")
    }
}
