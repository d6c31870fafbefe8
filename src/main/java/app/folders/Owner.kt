/*
 * An owner record with an id, a display name and a list of avatars.
 */
package app.folders

import java.util.ArrayList

data class Owner(
    val id: String,
    val display_name: String,
    val avatars: List<Avatar>
) {
    data class Avatar(
        val iosThumb: String
    )
}
