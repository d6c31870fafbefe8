package app.apollo.adapters

import androidx.compose.animation.core.s0_2
import app.graphql.AppSourceType
import com.apollographql.apollo3.api.a_2
import com.apollographql.apollo3.api.m_2
import json.JsonInput
import json.JsonOutput

object OsTypeAdapter : a_2<AppSourceType> {
        override fun d(reader: JsonInput, customScalarAdapters: m_2): AppSourceType {
                val rawValue = s0_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
                // Unrecognised values map to UNKNOWN__ instead of throwing.
                return AppSourceType.values().firstOrNull { it.rawValue == rawValue } ?: AppSourceType.UNKNOWN__
        }

        override fun b(writer: JsonOutput, customScalarAdapters: m_2, value: AppSourceType) {
                // UNKNOWN__ is written as its own rawValue, not as the string originally read.
                writer.value(value.rawValue)
        }
}
