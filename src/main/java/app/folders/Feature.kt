/*
 * Plain holders with only nullable fields, for a feature and its team.
 */
package app.folders

data class Feature(
        val name: String?,
        val team: Team?
) {
    data class Team(
            val githubTeamName: String?,
            val name: String?,
            val primarySlackChannelId: String?
    )
}
