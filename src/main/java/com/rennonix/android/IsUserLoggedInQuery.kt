/*
 * Defines a GraphQL query with no variables that reads a single nullable flag, isUserLoggedIn.
 * Because the class holds no state, serializeVariables writes nothing, and equality depends only
 * on the class.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.IsUserLoggedInAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query that asks whether the user is logged in.
 */
class IsUserLoggedInQuery : Query<IsUserLoggedInQuery.Data> {
    data class Data(val isUserLoggedIn: Boolean?) : Query.Data

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String =
        "e9cfd88918a6beae4656be3897c9fb724cb0c087015a775083e46503afabe57a"

    override fun name(): String = "IsUserLoggedIn"

    /**
     * The query takes no arguments, which is why serializeVariables below has nothing to write.
     */
    override fun document(): String =
        """
        |query IsUserLoggedIn { isUserLoggedIn }
        """.trimMargin()

    override fun adapter(): Adapter<Data> =
        IsUserLoggedInAdapter.obj(false)

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // no-op
    }

    /**
     * With no fields, every instance equals every other, and nothing equals null or another type.
     * hashCode is one constant, so equal instances hash alike.
     */
    override fun equals(other: Any?) = other?.javaClass == IsUserLoggedInQuery::class.java
    override fun hashCode() = IsUserLoggedInQuery::class.hashCode()
}
