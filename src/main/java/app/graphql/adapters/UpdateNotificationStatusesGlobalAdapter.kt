/*
 * Reads the UpdateNotificationStatuses field as a union chosen by typename. The loop captures
 * __typename, and if it is UpdateNotificationStatusesGlobal, the reader rewinds and
 * TypenameAdapter parses the object into asUpdateNotificationStatusesGlobal.
 * UpdateNotificationStatusesDataAdapter calls this through obj(true), so the object arrives
 * buffered and the rewind can replay it. Writing emits __typename, then the member's fields when
 * it is set.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.UpdateNotificationStatusesMutation.AsUpdateNotificationStatusesGlobal
import com.rennonix.android.UpdateNotificationStatusesMutation.UpdateNotificationStatuses
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateNotificationStatusesGlobalAdapter : Adapter<UpdateNotificationStatuses> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationStatuses {
    var typename: String? = null

    var asUpdateNotificationStatusesGlobal: AsUpdateNotificationStatusesGlobal? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no branch can be picked, so this throws IllegalStateException.
    val __typename = typename ?: throw IllegalStateException("__typename was not found")

    val UPDATENOTIFICATIONSTATUSESGLOBAL_TYPENAMES = possibleTypes("UpdateNotificationStatusesGlobal")
    // This is true only when __typename is UpdateNotificationStatusesGlobal; any other name leaves
    // the member null, and only the typename is returned.
    val condition0 = UPDATENOTIFICATIONSTATUSESGLOBAL_TYPENAMES.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
    if (condition0) {
      reader.rewind()
      asUpdateNotificationStatusesGlobal = TypenameAdapter.fromJson(reader, customScalarAdapters)
    }

    return UpdateNotificationStatuses(
      __typename = __typename,
      asUpdateNotificationStatusesGlobal = asUpdateNotificationStatusesGlobal
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationStatuses) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The member's fields share the object with __typename rather than being nested under a key.
    if (value.asUpdateNotificationStatusesGlobal != null) {
      TypenameAdapter.toJson(writer, customScalarAdapters, value.asUpdateNotificationStatusesGlobal)
    }
  }
}
