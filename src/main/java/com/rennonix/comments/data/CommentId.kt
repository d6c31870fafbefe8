/*
 * Identifies a comment by a type tag and a value. toString renders it as "type:value" and parse
 * reads that form back, so server, pending and pending-recording ids can travel as strings.
 */
package com.rennonix.comments.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentId(
    @SerialName("id") val value: String,
    val type: String
) {
    fun getServerId(): String {
        // Throws IllegalStateException for any id whose type is not server.
        check(type == "server")
        return value
    }

    fun isPending(): Boolean = type == "pending"

    override fun toString(): String {
        return "$type:$value"
    }

    companion object {
        fun ofServer(id: String): CommentId =
            CommentId(value = id, type = "server")

        /**
         * The type is split at the first colon only, so "server:post:42" parses to the value
         * "post:42". A pending value must parse as a Long, so "pending:007" becomes "7" and a
         * non-numeric value throws NumberFormatException.
         */
        fun parse(value: String): CommentId = value.substringBefore(":").let {
            when (it) {
                "server" -> CommentId(value = value.substringAfter(":"), type = it)
                "pending" -> CommentId(value = value.substringAfter(":").toLong().toString(), type = it)
                "pending_recording" -> CommentId(value = value.substringAfter(":"), type = it)
                else -> throw IllegalArgumentException("Unexpected type: $it")
            }
        }
    }
}
