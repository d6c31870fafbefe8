/*
 * Six status values, stored in every Notification variant's status field.
 */
package app.notifications

enum class NotificationStatus {
    CREATED,
    SENT,
    DELIVERED,
    SEEN,
    READ,
    UNKNOWN
}
