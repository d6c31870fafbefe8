/*
 * An analytics event for a reaction tapped on the video details screen. It carries the video id,
 * the reaction name and whether that name is extended.
 */
package com.rennonix.videodetails

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen
import com.rennonix.reactions.data.EmojiCatalog

class VideoReactionEvent(
    videoId: String,
    reactionName: String
) : AnalyticsEvent(
    category = "video_reaction",
    action = "tapped",
    type = EventType.UI,
    screen = Screen.VideoDetails
) {
    /**
     * extended is "true" when reactionName matches no catalog shortName, and "false" otherwise.
     */
    override val properties: Map<String, String> = mapOf(
        "video_id" to videoId,
        "reaction_name" to reactionName,
        "extended" to (reactionName !in EmojiCatalog.getAll().map { it.shortName })
            .toString()
    )
}
