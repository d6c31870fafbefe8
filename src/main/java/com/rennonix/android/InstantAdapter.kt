/*
 * Converts GraphQL date-time scalars between JSON strings and java.time.Instant for Apollo.
 * fromJson and toJson hand off to readInstant and writeInstant, which share one ISO formatter.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.time.format.DateTimeFormatter

object InstantAdapter : Adapter<Instant> {
    @JvmField
    val isoFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): Instant {
        return readInstant(reader, customScalarAdapters)
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant
    ) {
        writeInstant(writer, customScalarAdapters, value)
    }

    fun readInstant(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Instant {
        val jsonString = checkNotNull(reader.nextString())
        // Instant.from needs an offset or zone in the parsed text, so a value without one throws
        // DateTimeException.
        return Instant.from(isoFormatter.parse(jsonString))
    }

    fun writeInstant(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
        // An Instant has no calendar fields, so the UTC zone is needed to format it at all. The
        // output ends in Z with no bracketed zone name.
        val rfc3339Format = isoFormatter.withZone(java.time.ZoneOffset.UTC).format(value)
        writer.value(rfc3339Format)
    }
}
