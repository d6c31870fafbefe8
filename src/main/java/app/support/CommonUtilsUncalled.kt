/*
 * Parses a GraphQL response from source for operation. It first writes the operation's variables
 * into a map. It then builds response adapters whose context carries those variables. Next it
 * reads the top-level fields "data", "errors" and "extensions" in whatever order they come.
 * Finally it wraps them in a response with a new random id.
 */
package app.support

import com.apollographql.apollo3.api.o_2

open class CommonUtils {
    companion object {
        @JvmStatic
        fun <D : com.apollographql.apollo3.api.w_2.a_2> parseGraphQlResponse(
            operation: com.apollographql.apollo3.api.w_2<D>,
            source: j8.e_2,
            customScalarAdapters: com.apollographql.apollo3.api.m_2
        ): com.apollographql.apollo3.api.e_2<D> {
            // Serialize the operation variables so the response adapters can see them.
            val variablesWriter = j8.h_2()
            variablesWriter.l()
            operation.c(variablesWriter, customScalarAdapters)
            variablesWriter.k()
            // check throws IllegalStateException when this is false, before source is read at all.
            check(variablesWriter.l)
            @Suppress("UNCHECKED_CAST")
            val variables = com.apollographql.apollo3.api.r_2.a_2(variablesWriter.c as Map<String, Any?>)

            // The new adapters take every entry of customScalarAdapters.b, plus a context made
            // from the variables and the caller's context value b.
            val adaptersBuilder = com.apollographql.apollo3.api.m_2.a_2()
            adaptersBuilder.a.putAll(customScalarAdapters.b)
            val adapterContext = customScalarAdapters.a
            val contextBuilder = com.apollographql.apollo3.api.b_2.a_2()
            contextBuilder.b = adapterContext.b
            contextBuilder.a = variables
            adaptersBuilder.b = com.apollographql.apollo3.api.b_2(variables, contextBuilder.b)
            val responseCustomScalarAdapters = com.apollographql.apollo3.api.m_2(adaptersBuilder.a, adaptersBuilder.b)

            // use closes source when the block ends, whether it returns or throws.
            return source.use { reader ->
                reader.l()
                var extensions: Map<String, Any?>? = null
                var data: D? = null
                var errors: List<*>? = null
                while (reader.hasNext()) {
                    // Any field other than the three named ones goes to reader.o(). A repeated
                    // field keeps the last value read.
                    when (reader.s()) {
                        "data" -> {
                            @Suppress("UNCHECKED_CAST")
                            data = com.apollographql.apollo3.api.c_2
                                .b(operation.a())
                                .d(reader, responseCustomScalarAdapters) as D?
                        }
                        "errors" -> {
                            errors = i8.a_2.a(reader)
                        }
                        "extensions" -> {
                            // as? gives null when the value read is not a Map; the response then
                            // gets an empty map.
                            @Suppress("UNCHECKED_CAST")
                            extensions = j8.a_2.a(reader) as? Map<String, Any?>
                        }
                        else -> reader.o()
                    }
                }
                reader.k()
                @Suppress("UNCHECKED_CAST")
                com.apollographql.apollo3.api.e_2(
                    UUID.randomUUID(),
                    operation,
                    data,
                    errors as List<Nothing>?,
                    extensions ?: emptyMap(),
                    o_2.a,
                    false
                )
            }
        }

    }
}
