/*
 * Parses the comments field of the comments query, a union resolved by __typename. fromJson first
 * scans the buffered object for __typename. Then, for each of the three inline fragments whose
 * type condition matches, it rewinds and parses the whole object again with that fragment's
 * adapter. toJson writes __typename and then lets each present fragment adapter add its fields to
 * the same object. The caller must supply a buffered reader, as CommentsAdapter does with
 * obj(true).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetCommentsQuery
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object VideoUnionAdapter: Adapter<GetCommentsQuery.Comments> {
    internal val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCommentsQuery.Comments {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename decides every branch below, so a missing one throws IllegalStateException
        // before any fragment is read.
        __typename ?: throw IllegalStateException("__typename was not found")

        // Each matching inline fragment re-reads the object from its start
        val adapterContext = customScalarAdapters.adapterContext
        var asRegularUserVideo: GetCommentsQuery.AsRegularUserVideo? = null
        // possibleTypes evaluates to true when __typename is one of the listed types. For example,
        // __typename "PrivateVideo" skips this branch, fills asPrivateVideo below and leaves the
        // other two fields null.
        if (possibleTypes("RegularUserVideo").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            asRegularUserVideo = VideoCommentsAdapter.fromJson(reader, customScalarAdapters)
        }
        var asPrivateVideo: GetCommentsQuery.AsPrivateVideo? = null
        if (possibleTypes("PrivateVideo").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            asPrivateVideo = ResultStatusAdapter.fromJson(reader, customScalarAdapters)
        }
        var asVideoPasswordMissingOrIncorrect: GetCommentsQuery.AsVideoPasswordMissingOrIncorrect? = null
        if (possibleTypes("VideoPasswordMissingOrIncorrect").evaluate(adapterContext.variables(), __typename, adapterContext, null)) {
            reader.rewind()
            asVideoPasswordMissingOrIncorrect = NodeIdAdapter.fromJson(reader, customScalarAdapters)
        }

        return GetCommentsQuery.Comments(
            __typename = __typename,
            asRegularUserVideo = asRegularUserVideo,
            asPrivateVideo = asPrivateVideo,
            asVideoPasswordMissingOrIncorrect = asVideoPasswordMissingOrIncorrect
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommentsQuery.Comments,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Fragments are written in the same order in which they are parsed, and only the non-null
        // ones produce output.
        value.asRegularUserVideo?.let { VideoCommentsAdapter.toJson(writer, customScalarAdapters, it) }
        value.asPrivateVideo?.let { ResultStatusAdapter.toJson(writer, customScalarAdapters, it) }
        value.asVideoPasswordMissingOrIncorrect?.let { NodeIdAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
