package com.atlassian.mobilekit.module.analytics.atlassian

// Monitor that connections opened through StargateHostProvider synchronize on
internal object EmptyHolder

private val emptyMarker = object {}
