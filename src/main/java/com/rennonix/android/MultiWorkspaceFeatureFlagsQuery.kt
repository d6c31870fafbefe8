/*
 * Defines the MultiWorkspaceFeatureFlags GraphQL query for Apollo, which asks
 * getBulkFlagsForUserV4 for results for a list of gate names. The constructor values are the query
 * variables. serializeVariables writes them as gates, anonId and extraProperties, matching the
 * names declared in OPERATION_DOCUMENT. The response is parsed by BulkFlagsAdapter into
 * Data.flags, with one BulkFlagResult per returned entry holding the flag name and its result.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.BulkFlagsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.apollo.adapters.AppInfoInputAdapter
import app.graphql.ExtraPropertiesInputV4

data class MultiWorkspaceFeatureFlagsQuery(
  val gates: List<String>,
  val anonId: String,
  val extraProperties: Optional.Present<ExtraPropertiesInputV4?>
) : Query<MultiWorkspaceFeatureFlagsQuery.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("gates")
    // Each gate is written as a plain string inside a JSON array, matching the [String!]! type in
    // the document, so an empty list is sent as an empty array.
    StringAdapter.list().toJson(writer, customScalarAdapters, gates)
    writer.name("anonId")
    StringAdapter.toJson(writer, customScalarAdapters, anonId)
    writer.name("extraProperties")
    // Because the property is typed Optional.Present, the extraProperties key is always written.
    // nullable() lets a null value go out as JSON null, and a non-null object is written by
    // AppInfoInputAdapter.
    AppInfoInputAdapter.obj().nullable().present().toJson(writer,
        customScalarAdapters, extraProperties)
  }

  /**
   * Parsing goes through BulkFlagsAdapter, so it must produce this Data shape from the
   * getBulkFlagsForUserV4 response.
   */
  override fun adapter(): Adapter<Data> = BulkFlagsAdapter.obj()

  /**
   * List entries are nullable, so a null item in the getBulkFlagsForUserV4 array is kept as null
   * rather than dropped.
   */
  data class Data(
    val flags: List<BulkFlagResult?>
  ) : Query.Data {
    // Labels the list with the GraphQL field name getBulkFlagsForUserV4, not the property name
    // flags.
    override fun toString(): String = "Data(getBulkFlagsForUserV4=$flags)"
  }

  data class BulkFlagResult(
    val flag: String,
    val resultDetails: ResultDetails
  )

  /**
   * result is typed Any, so it holds whatever value the adapter decodes for the flag with no fixed
   * type.
   */
  data class ResultDetails(
    val result: Any
  )

  companion object {
    const val OPERATION_ID: String =
        "7754a9ef4deb97532c18044af1cb74d5d12ce4224911ecca307d9dc692db245f"
    const val OPERATION_DOCUMENT: String =
        "query MultiWorkspaceFeatureFlags(${'$'}gates: [String!]!, ${'$'}anonId: String!, ${'$'}extraProperties: ExtraPropertiesInputV4) { getBulkFlagsForUserV4(gates: ${'$'}gates, anonId: ${'$'}anonId, extraProperties: ${'$'}extraProperties) { flag resultDetails { result } } }"
    const val OPERATION_NAME: String = "MultiWorkspaceFeatureFlags"
  }
}

/** The name the response adapters use for one getBulkFlagsForUserV4 entry. */
typealias ResultFlag = MultiWorkspaceFeatureFlagsQuery.BulkFlagResult
