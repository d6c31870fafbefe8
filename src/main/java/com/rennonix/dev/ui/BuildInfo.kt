package com.rennonix.dev.ui

import app.config.AppInfo

/**
 * The build type of the app this info describes. AppInfo carries the shipped build's fixed
 * version, so it is the release build.
 */
val AppInfo.buildType: String get() = "release"

/**
 * Whether the described build is a debug build; the release build is not.
 */
val AppInfo.debug: Boolean get() = false
