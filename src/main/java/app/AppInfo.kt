package app

/**
 * The app's version info, under the name the older settings screen imports it by.
 */
typealias AppInfo = app.config.AppInfo
