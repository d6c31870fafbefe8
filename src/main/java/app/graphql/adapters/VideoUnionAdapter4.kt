/*
 * Reads and writes GetReactionsQuery.Reactions, a polymorphic object holding its __typename plus
 * one nullable field per type condition: RegularUserVideo, PrivateVideo and
 * VideoPasswordMissingOrIncorrect. fromJson first pulls out __typename, then checks each condition
 * against it. For each match it rewinds the reader and lets that case's adapter parse the whole
 * object. toJson writes __typename and then lets each non-null case write its fields into the same
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetReactionsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VideoUnionAdapter4 : Adapter<GetReactionsQuery.Reactions> {
    /**
     * Only __typename is looked for on the first pass; every other name ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetReactionsQuery.Reactions,
    ) {
        // After __typename, each non-null type-condition value is written by its adapter into this
        // same object, and null ones add nothing.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        (value.asRegularUserVideo)?.let { VideoReactionsAdapter.toJson(writer, customScalarAdapters, it) }
        (value.asPrivateVideo)?.let { VideoStatusAdapter.toJson(writer, customScalarAdapters, it) }
        (value.asVideoPasswordMissingOrIncorrect)?.let { ReactionItemAdapter.toJson(writer,
                customScalarAdapters, it) }

    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetReactionsQuery.Reactions {
        // The adapter context supplies the variables and is passed to each possibleTypes check
        // below.
        val resolver = customScalarAdapters.adapterContext
        var `__typename`: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing __typename stops parsing with IllegalStateException, since the type conditions
        // cannot be checked without it.
        val typename = `__typename`
                ?: throw IllegalStateException("__typename was not found")
        // Each matching type condition rewinds the reader and reads the object again
        return GetReactionsQuery.Reactions(
            typename, asRegularUserVideo =
        if (con3@run {possibleTypes("RegularUserVideo").evaluate(
                resolver.variables(), typename, resolver, null) })
        run {
            // Each check names a single type, so a given typename satisfies at most one condition,
            // and an unknown typename leaves all three fields null.
            reader.rewind()
            VideoReactionsAdapter.fromJson(reader, customScalarAdapters)
        } else
        null,asPrivateVideo = if (con3@run {possibleTypes("PrivateVideo").evaluate(
                        resolver.variables(), typename, resolver, null) })
                run {
                    reader.rewind()
                    // Example: typename "PrivateVideo" makes only this check true, so
                    // VideoStatusAdapter reads the object and the other two fields stay null.
                    VideoStatusAdapter.fromJson(reader, customScalarAdapters)
                } else
                    null,  asVideoPasswordMissingOrIncorrect =
        if (con3@run {possibleTypes("VideoPasswordMissingOrIncorrect").evaluate(
                resolver.variables(), typename, resolver, null) })
        run {
            // Reached only for typename "VideoPasswordMissingOrIncorrect"; ReactionItemAdapter
            // then parses the object from its start.
            reader.rewind()
            ReactionItemAdapter.fromJson(reader, customScalarAdapters)
        } else
        null
        )
    }
}
