/*
 * Decodes and encodes the polymorphic result of the play-segment update mutation. fromJson first
 * scans only for __typename. Then, for each of three result types whose condition that name
 * satisfies, it rewinds the reader and lets that type's adapter read the whole object into its own
 * field. Rewinding needs a buffered reader, which UpdateVideoPlaySegmentAdapter supplies by
 * wrapping this adapter with obj(true). toJson writes __typename and lets each non-null variant
 * add its own keys to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateVideoPlaySegmentMutation

object PlaySegmentResultAdapter : Adapter<UpdateVideoPlaySegmentMutation.UpdateVideoPlaySegmentV2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateVideoPlaySegmentMutation.UpdateVideoPlaySegmentV2 {
    val adapterContext = customScalarAdapters.adapterContext
    var _asVideoPlaySegmentMutationRes: UpdateVideoPlaySegmentMutation.AsVideoPlaySegmentMutationRes? = null
    var _asInvalidRequestWarning: UpdateVideoPlaySegmentMutation.AsInvalidRequestWarning? = null
    var _asGenericError: UpdateVideoPlaySegmentMutation.AsGenericError? = null
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is read in this pass. The loop stops as soon as selectName returns
        // anything but 0, and the rest of the object is left to the variant adapters below.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without a type name no variant can be chosen, so the read fails here with
    // IllegalStateException.
    check(__typename != null) { "__typename was not found" }

    // Each matching type re-reads the object from its start.
    if (possibleTypes("VideoPlaySegmentMutationRes").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
      reader.rewind()
      _asVideoPlaySegmentMutationRes = TypedIdAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("InvalidRequestWarning").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
      reader.rewind()
      _asInvalidRequestWarning = ErrorMessageAdapter2.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("GenericError").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
      reader.rewind()
      _asGenericError = ErrorResultAdapter3.fromJson(reader, customScalarAdapters)
    }

    // For example, __typename "GenericError" fills only asGenericError and leaves the other two
    // fields null. A type name that matches none of the three gives an object holding only
    // __typename.
    return UpdateVideoPlaySegmentMutation.UpdateVideoPlaySegmentV2(__typename = __typename,
        asVideoPlaySegmentMutationRes = _asVideoPlaySegmentMutationRes, asInvalidRequestWarning = _asInvalidRequestWarning,
        asGenericError = _asGenericError)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoPlaySegmentMutation.UpdateVideoPlaySegmentV2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No key name is written before a variant. The variant adapter writes its own keys directly
    // into the object that already holds __typename.
    if (value.asVideoPlaySegmentMutationRes != null) {
      TypedIdAdapter.toJson(writer, customScalarAdapters, value.asVideoPlaySegmentMutationRes)
    }

    if (value.asInvalidRequestWarning != null) {
      ErrorMessageAdapter2.toJson(writer, customScalarAdapters, value.asInvalidRequestWarning)
    }

    if (value.asGenericError != null) {
      ErrorResultAdapter3.toJson(writer, customScalarAdapters, value.asGenericError)
    }
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )
}
