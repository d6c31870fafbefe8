package com.rennonix.android

import app.graphql.adapters.UpdateNotificationStatusBulkAdapter
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.t_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.w_2
import j8.f_2
import app.graphql.NotificationStatus

class UpdateNotificationStatusBulkMutation(
    val ids: List<String>,
    val status: NotificationStatus,
) : t_2<UpdateNotificationStatusBulkMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun b(): String = OPERATION_DOCUMENT

    /**
     * Variable names must match $ids and $status in OPERATION_DOCUMENT. status is sent as its
     * rawValue string.
     */
    override fun c(writer: f_2, customScalarAdapters: m_2) {
        writer.u1("ids")
        c_2.a(c_2.a).u(writer, customScalarAdapters, this.ids)

        writer.u1("status")
        writer.V(status.rawValue)
    }

    override fun a(): v_2 {
        return c_2.c(UpdateNotificationStatusBulkAdapter, false)
    }

    /**
     * List equality is order-sensitive, so the same ids in a different order make the mutations
     * unequal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UpdateNotificationStatusBulkMutation) return false
        if (ids != o.ids) return false
        if (status != o.status) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = ids.hashCode()
        result = result * 31 + status.hashCode()
        return result
    }

    override fun toString(): String = "UpdateNotificationStatusBulkMutation(ids=$ids, status=$status)"

    data class Data(
        val updateNotificationStatusBulk: Boolean?,
    ) : w_2.a_2

    companion object {
        val OPERATION_ID: String =
            "7079a967498ef07923bb3edd6c9fae7999fa2568ed68ec36f5800de246c6c853"

        val OPERATION_NAME: String = "UpdateNotificationStatusBulk"

        /**
         * Both variables are non-null in the document, but an empty ids list is still a valid
         * value.
         */
        val OPERATION_DOCUMENT: String =
            "mutation UpdateNotificationStatusBulk(${'$'}ids: [ID!]!, ${'$'}status: NotificationStatus!) { updateNotificationStatusBulk(ids: ${'$'}ids, status: ${'$'}status) }"
    }
}
