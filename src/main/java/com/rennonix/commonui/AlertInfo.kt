/*
 * Describes an alert for a screen to show: either a non-modal one with no data, or a modal one
 * with an optional title resource and a message given as text or as a string resource. Equality is
 * by value, so alerts built from the same inputs compare equal and hash alike.
 */
package com.rennonix.commonui

import androidx.annotation.StringRes

/**
 * Sealed, so a when over an AlertInfo needs no else branch.
 */
sealed class AlertInfo {

    /**
     * Represents a message and the info required to display it.
     */

    class NonModalAlertInfo : AlertInfo() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is NonModalAlertInfo) return false
            return true
        }

        // All instances are equal, so they share one hash code.
        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "NonModalAlertInfo(message=null)"
        }

    }

    class ModalAlertInfo(
        @StringRes val titleRes: Int?,
        val message: String?,
        @StringRes val messageRes: Int?
    ) : AlertInfo() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is ModalAlertInfo) return false
            val that = o
            return titleRes == that.titleRes && message == that.message && messageRes == that.messageRes
        }

        override fun hashCode(): Int {
            // Null fields add 0. For example, titleRes 7, message null and messageRes 3 give
            // (7*31+0)*31+3 = 6730.
            var result = if (titleRes != null) titleRes.hashCode() else 0
            result = 31 * result + if (message != null) message.hashCode() else 0
            return 31 * result + if (messageRes != null) messageRes.hashCode() else 0
        }

        override fun toString(): String {
            return "ModalAlertInfo(title=null" +
                    ", titleRes=" + titleRes +
                    ", message=" + message +
                    ", messageRes=" + messageRes +
                    ')'
        }

        object ModalAlertInfoFactory {

            fun ofMessageRes(
                @StringRes title: Int?,
                @StringRes message: Int? = null
            ): ModalAlertInfo {
                // Throws IllegalStateException when message is null, including when its default is
                // left in place, so every alert built here carries a messageRes.
                check(message != null)
                return ModalAlertInfo(
                    titleRes = title,
                    message = null,
                    messageRes = message
                )
            }
        }
    }
}
