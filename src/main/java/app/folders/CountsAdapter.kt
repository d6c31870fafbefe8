/*
 * Converts VideoViewData.Views to and from a JSON object with integer total and distinct counts.
 * fromJson fills each count as its name appears, in any order, and toJson writes them back as
 * total and then distinct.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CountsAdapter: Adapter<Any> {
  val FIELD_NAMES = listOf("total", "distinct")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    val value = value as VideoViewData.Views
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("distinct")
    IntAdapter.toJson(writer, customScalarAdapters, value.distinct)
  }



  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    var total: Int? = null
    var distinct: Int? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> distinct = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Both counts are required: {"total": 5} leaves distinct null, so the !! throws
    // NullPointerException, while {"total": 5, "distinct": 3} gives Views(5, 3).
    return VideoViewData
      .Views(
        total = total!!,
        distinct = distinct!!
      )



  }
}
