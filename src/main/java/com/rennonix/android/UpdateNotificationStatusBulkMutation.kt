/*
 * Describes a GraphQL mutation that sets one NotificationStatus on a list of notification ids in a
 * single request. serializeVariables writes the two constructor values under the names $ids and
 * $status that the document declares. The reply is read into Data, which holds one nullable
 * Boolean. equals and hashCode depend only on ids and status, so two requests with the same values
 * compare as equal.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.UpdateNotificationStatusBulkAdapter
import app.graphql.NotificationStatus

class UpdateNotificationStatusBulkMutation(
    val ids: List<String>,
    val status: NotificationStatus,
) : Mutation<UpdateNotificationStatusBulkMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Each key must match a variable name in OPERATION_DOCUMENT; ids is written as a JSON string
     * array, for example ["a","b"], and an empty list is written as [].
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("ids")
        StringAdapter.list().toJson(writer, customScalarAdapters, this.ids)

        writer.name("status")
        // The enum goes out as its rawValue string rather than its Kotlin name.
        writer.value(status.rawValue)
    }

    override fun adapter(): Adapter<Data> {
        return UpdateNotificationStatusBulkAdapter.obj(false)
    }

    /**
     * List equality depends on order, so ids [a, b] and [b, a] make two unequal mutations.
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
        // With ids hashing to 10 and status hashing to 3, the result is 10 * 31 + 3 = 313.
        result = result * 31 + status.hashCode()
        return result
    }

    override fun toString(): String = "UpdateNotificationStatusBulkMutation(ids=$ids, status=$status)"

    /**
     * The server's Boolean comes back as null when the field is null in the reply.
     */
    data class Data(
        val updateNotificationStatusBulk: Boolean?,
    ) : Mutation.Data

    companion object {
        val OPERATION_ID: String =
            "7079a967498ef07923bb3edd6c9fae7999fa2568ed68ec36f5800de246c6c853"

        val OPERATION_NAME: String = "UpdateNotificationStatusBulk"

        val OPERATION_DOCUMENT: String =
            "mutation UpdateNotificationStatusBulk(${'$'}ids: [ID!]!, ${'$'}status: NotificationStatus!) { updateNotificationStatusBulk(ids: ${'$'}ids, status: ${'$'}status) }"
    }
}
