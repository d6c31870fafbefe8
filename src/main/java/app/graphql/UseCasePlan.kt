package app.graphql

import com.apollographql.apollo3.api.Optional

/**
 * Input object of the use-case-plan mutation: the chosen plan, its persona and an optional role.
 */
data class UseCasePlan(
    val useCasePlan: String,
    val useCasePlanPersona: String,
    val role: Optional<String?> = Optional.Absent,
)
