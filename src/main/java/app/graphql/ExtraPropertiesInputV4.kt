package app.graphql

import com.apollographql.apollo3.api.Optional

/**
 * Extra properties input for GraphQL
 */
data class ExtraPropertiesInputV4(
    val desktopAppOs: Optional<String?> = Optional.Absent,
    val desktopAppOsVersion: Optional<String?> = Optional.Absent,
    val desktopAppVersion: Optional<String?> = Optional.Absent,
    val iOSAppVersion: Optional<String?> = Optional.Absent,
    val iOSSystemVersion: Optional<String?> = Optional.Absent,
    val androidAppVersion: Optional<String?> = Optional.Absent,
    val compiledArch: Optional<String?> = Optional.Absent,
    val cpuArch: Optional<String?> = Optional.Absent,
    val integrationSubscriptionId: Optional<String?> = Optional.Absent,
    val integrationSubscriptionName: Optional<String?> = Optional.Absent,
    val slackTeamId: Optional<String?> = Optional.Absent,
    val loomSDKVersion: Optional<String?> = Optional.Absent,
    val selectedWorkspaceId: Optional<String?> = Optional.Absent
)
