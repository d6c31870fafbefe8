/*
 * Serializes and parses the call-to-action object of VideoViewData. toJson always emits url, text
 * and enabled in that order. fromJson reads fields in whatever order they arrive, keeps the last
 * value when a key repeats, and builds the Cta once selectName no longer matches one of the three
 * names. Only enabled must be present.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CtaAdapter : Adapter<VideoViewData.Cta> {
    /**
     * Indexes 0, 1 and 2 here correspond to the branches in fromJson, so reordering this list
     * requires reordering those branches.
     */
    val RESPONSE_NAMES =
        listOf("url", "text", "enabled")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoViewData.Cta) {
        writer.name("url")
        // url and text go through the nullable adapter, so a null is written as JSON null rather
        // than being skipped.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoViewData.Cta {
        var url: String? = null
        var text: String? = null
        // Starts null so that a missing enabled field can be detected when the object is built.
        var enabled: Boolean? = null
        while (true) {
            val r = reader.selectName(RESPONSE_NAMES)

            when (r) {
                0 -> {
                    url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // enabled!! throws if the field was absent, for example on input {"url":"x"};
                    // url and text simply stay null.
                    return VideoViewData.Cta(
                        url = url,
                        text = text,
                        enabled = enabled!!
                    )
                }
            }
        }
    }
}
