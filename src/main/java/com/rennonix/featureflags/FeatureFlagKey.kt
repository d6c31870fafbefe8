/*
 * Lists the flags the app asks for. Each entry's flagName is the key sent to the flag web service
 * and looked up in the stored flag map. The names of all entries are requested together on every
 * refresh.
 */
package com.rennonix.featureflags

enum class FeatureFlagKey(
    internal val flagName: String,
) {
    AUTH_REQUEST_VERIFIED_CALLBACK(flagName = "loom-android-auth-request-verified-callback"),
    GRAPHQL_GATEWAY(flagName = "graphql_gateway_gate"),
    NOTIFICATIONS_LIST_GATE(flagName = "loom-android-notifications-list-gateway-gate"),
    ANDROID_TEST_ONLY(flagName = "loom-android-test-only"),
    MULTI_WORKSPACE_RECENT_ACTIVITY_GATE(flagName = "loom-android-recent-activity-gate"),
    WATCH_LATER_MIGRATION_GATE(flagName = "loom-android-watch-later-gate"),
    V7_RECORDING_GATE(flagName = "loom-android-v7-recording"),
    SHOW_FORCE_UPGRADE(flagName = "loom-android-force-upgrade-app-version-gate"),
    TDP_OS_UPLOAD_GATE(flagName = "loom-android-tdp-os-gate"),
    ENABLE_DEV_TOOLS(flagName = "loom_android_enable_dev_tools"),
}
