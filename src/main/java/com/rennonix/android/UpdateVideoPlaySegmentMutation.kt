/*
 * Sends one video play segment to the server and reads back which of three result types it
 * produced. serializeVariables writes the segment input, which is the only variable. The response
 * passes through the adapter into Data and UpdateVideoPlaySegmentV2.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.UpdateVideoPlaySegmentAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.apollo.adapters.VideoSegmentInputAdapter
import app.graphql.VideoPlaySegmentInput

class UpdateVideoPlaySegmentMutation(
  val segment: VideoPlaySegmentInput,
) : Mutation<UpdateVideoPlaySegmentMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = "95b869401cd3d54106bed30186efd39df44789c1a5ad7a267207ca3c47a3d06f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateVideoPlaySegment"

  /**
   * There is a single required variable, written as a nested JSON object under the name segment.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("segment")
    VideoSegmentInputAdapter.obj(false).toJson(writer, customScalarAdapters, segment)
  }

  override fun adapter(): ObjectAdapter<Data> = UpdateVideoPlaySegmentAdapter.obj(false)

  /**
   * Two mutations are equal exactly when their segment inputs are equal, and hashCode uses the
   * segment's hash to match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || other !is UpdateVideoPlaySegmentMutation) return false
    if (segment != other.segment) return false
    return true
  }

  override fun hashCode(): Int {
    return segment.hashCode()
  }

  override fun toString(): String = "UpdateVideoPlaySegmentMutation(segment=$segment)"

  data class Data(
    val updateVideoPlaySegmentV2: UpdateVideoPlaySegmentV2?,
  ) : Mutation.Data

  /**
   * Each as... field mirrors one inline fragment in the document. __typename tells which result
   * type the server returned.
   */
  data class UpdateVideoPlaySegmentV2(
    val __typename: String,
    val asVideoPlaySegmentMutationRes: AsVideoPlaySegmentMutationRes?,
    val asInvalidRequestWarning: AsInvalidRequestWarning?,
    val asGenericError: AsGenericError?,
  )

  data class AsVideoPlaySegmentMutationRes(
    val __typename: String,
    val id: String,
  )

  data class AsInvalidRequestWarning(
    val __typename: String,
    val message: String,
  )

  /**
   * message is non-null in this result type, while error may come back as null.
   */
  data class AsGenericError(
    val __typename: String,
    val message: String,
    val error: String?,
  )

  companion object {
    /**
     * The selection asks only for id on success and for the message fields on the two error types,
     * matching the classes above.
     */
    private const val OPERATION_DOCUMENT: String =
        "mutation UpdateVideoPlaySegment(\$segment: VideoPlaySegmentInput!) { updateVideoPlaySegmentV2(segment: \$segment) { __typename ... on VideoPlaySegmentMutationRes { id } ... on InvalidRequestWarning { message } ... on GenericError { message error } } }"
  }
}
