/*
 * Both bounds default to Absent and are then omitted; nothing here checks that from comes before
 * to.
 */
package app.graphql

import com.apollographql.apollo3.api.Optional
import java.time.Instant

data class TimeRange(
    val from: Optional<Instant?> = Optional.Absent,
    val to: Optional<Instant?> = Optional.Absent,
)
