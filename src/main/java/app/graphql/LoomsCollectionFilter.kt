/*
 * Filter input where an Absent value is left out of the request, unlike Present(null).
 */
package app.graphql

import com.apollographql.apollo3.api.Optional

data class LoomsCollectionFilter(
    val type: LoomsCollectionFilterType,
    val value: Optional<String?> = Optional.Absent,
)
