package com.rennonix.analytics.atlassian

/**
 * The app's snake_case event words in the camelCase the analytics backend names subjects and
 * actions with: "folder_card" becomes "folderCard".
 */
fun String.toSegmentWired(): String {
    val parts = split('_').filter { it.isNotEmpty() }
    if (parts.isEmpty()) return this
    return parts.first() + parts.drop(1).joinToString("") { part ->
        part.replaceFirstChar { it.uppercaseChar() }
    }
}
