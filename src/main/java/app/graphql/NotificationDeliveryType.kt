package app.graphql

import com.apollographql.apollo3.api.EnumType

/**
 * Notification Deliver Type: an enum representing the core delivery type
 * supported for a given notification
 */
enum class NotificationDeliveryType(val rawValue: String) {
    /**
     * Lower-case and camelCase constants mirror the schema spellings, which rawValue must match
     * character for character.
     */
    desktop("desktop"),
    mail("mail"),
    mobile("mobile"),
    web("web"),
    slack("slack"),
    atlassianNotifications("atlassianNotifications"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        internal val type: EnumType = EnumType("NotificationDeliveryType")
    }
}
