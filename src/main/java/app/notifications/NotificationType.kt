/*
 * Seven type values, stored in every Notification variant's notificationType field.
 */
package app.notifications

enum class NotificationType {
    REPLY,
    COMMENT,
    REACTION,
    VFV, // Video first view
    SPACE_CONTENT,
    DEFAULT,
    UNKNOWN
}
