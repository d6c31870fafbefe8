/*
 * Decodes and encodes a notification node of MultiWorkplacePaginatedNotificationsListQuery, made
 * of its __typename plus the fields of a notification fragment. fromJson reads the type name,
 * rewinds the reader and lets NotificationAdapter parse the same object again. toJson writes
 * __typename and then the fragment's fields into the same JSON object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery
import app.folders.NotificationAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultAdapter2 : Adapter<MultiWorkplacePaginatedNotificationsListQuery.Node> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MultiWorkplacePaginatedNotificationsListQuery.Node {
        // Only __typename is collected in this first pass; the fragment's fields are read after
        // the rewind.
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding needs a buffered reader, so this adapter must be called through obj(true) or
        // another buffered source.
        reader.rewind()
        reader.rewind()
        val notificationNode = NotificationAdapter.fromJson(reader, customScalarAdapters)
        val fragments = MultiWorkplacePaginatedNotificationsListQuery.Node.Fragments(
            notificationNode = notificationNode
        )
        return MultiWorkplacePaginatedNotificationsListQuery.Node(
            __typename = typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MultiWorkplacePaginatedNotificationsListQuery.Node
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val fragments = value.fragments
        NotificationAdapter.RESPONSE_NAMES
        NotificationAdapter.toJson(writer, customScalarAdapters, fragments.notificationNode)
    }
}
