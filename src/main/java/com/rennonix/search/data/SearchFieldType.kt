/*
 * Enumerates search field kinds, each with a string identifier; TITLE's identifier is "name".
 */
package com.rennonix.search.data

enum class SearchFieldType(val identifier: String) {
    TRANSCRIPT_TEXT("transcriptText"),
    TITLE("name"),
    TAGS("tags"),
    OWNER_NAME("owner_name"),
    FOLDER_NAME("folder_name"),
    OTHER("other");

    companion object
}
