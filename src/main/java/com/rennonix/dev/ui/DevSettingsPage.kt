/*
 * Entry order gives each page its pager index in PagerScreen, and the entry count gives the page
 * count.
 */
package com.rennonix.dev.ui

enum class DevSettingsPage(val title: String) {
    Main("Main"),
    Analytics("Analytics")
}
