/*
 * Reads and writes the VideoPreviewData fragment: a video with its owner, thumbnails, properties,
 * counters and durations. fromJson and toJson only forward to readVideo and writeVideo, which
 * VideoRefAdapter also calls directly to fill Folder.Video fragments. readVideo matches keys
 * against RESPONSE_NAMES in whatever order they arrive. writeVideo emits them in that same order
 * and spelling, so what one writes the other can read. Neither opens nor closes the JSON object;
 * that is left to the wrapper, such as obj.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import java.time.Instant

object VideoFragmentAdapter : Adapter<VideoPreviewData>

{
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoPreviewData
    {
        return readVideo(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoPreviewData)
    {
        writeVideo(writer, customScalarAdapters, value)
    }

    /**
     * Returns from inside the loop rather than breaking out. The first selectName result outside
     * 0..15 builds the result at once.
     */
    fun readVideo(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ) : VideoPreviewData
    {
        // All sixteen fields start null. Ten are required (typename, videoId, name, createdAt,
        // complete, flippedCamera, owner, thumbnails, videoProperties, isOnWatchLater) and are
        // forced with !!, so a response missing any of them throws NullPointerException. The other
        // six may stay null.
        var typename: String? = null
        var videoId: String? = null
        var name: String? = null
        var createdAt: Instant? = null
        var complete: Boolean? = null
        var flippedCamera: Boolean? = null
        var owner: VideoPreviewData.Owner? = null
        var thumbnails: VideoPreviewData.Thumbnails? = null
        var videoProperties: VideoPreviewData.Video_properties? = null
        var commentCount: Int? = null
        var emojiCount: Int? = null
        var views: VideoPreviewData.Views? = null
        var lastWatchTime: Int? = null
        var isOnWatchLater: Boolean? = null
        var sourceDuration: Double? = null
        var playableDuration: Double? = null

        while (true)
        {
            when (reader.selectName(RESPONSE_NAMES))
            {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON key is "id", at index 1 of RESPONSE_NAMES, and is stored under the
                // local name videoId.
                1 -> videoId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> createdAt = InstantAdapter.fromJson(reader, customScalarAdapters)
                4 -> complete = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> flippedCamera = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Nested objects use obj(false), so they are read straight from the stream without
                // buffering. Each result is typed Any and cast to the expected type.
                6 -> owner = UserAdapter2.obj(
                    false
                ).fromJson(reader, customScalarAdapters) as VideoPreviewData.Owner
                7 -> thumbnails = VideoPreviewAdapter.obj(
                    false
                ).fromJson(reader, customScalarAdapters) as VideoPreviewData.Thumbnails
                8 -> videoProperties = VideoPropertiesAdapter.obj(false)
                    .fromJson(reader, customScalarAdapters) as VideoPreviewData.Video_properties
                9 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                10 -> emojiCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Views is the only nested object wrapped in nullable(), so an explicit JSON null
                // here gives a null views instead of reaching ViewsAdapter.
                11 -> views = ViewsAdapter.obj(
                    false
                ).nullable().fromJson(reader, customScalarAdapters) as VideoPreviewData.Views?
                12 -> lastWatchTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // This uses the non-null BooleanAdapter, so isOnWatchLater must be present as true
                // or false even though the local is nullable.
                13 -> isOnWatchLater = BooleanAdapter.fromJson(reader, customScalarAdapters)
                14 -> sourceDuration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                15 -> playableDuration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> return VideoPreviewData(
                    typename!!,
                    videoId!!,
                    name!!,
                    createdAt!!,
                    complete!!,
                    flippedCamera!!,
                    owner!!,
                    thumbnails!!,
                    videoProperties!!,
                    commentCount,
                    emojiCount,
                    views,
                    lastWatchTime,
                    isOnWatchLater!!,
                    sourceDuration,
                    playableDuration
                )
            }
        }
    }



    fun writeVideo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoPreviewData)
    {
        // Keys are written in RESPONSE_NAMES order with the same spellings, including the
        // snake_case flipped_camera, video_properties, source_duration and playable_duration.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("createdAt")
        InstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("complete")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.complete)
        writer.name("flipped_camera")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.flipped_camera)
        writer.name("owner")
        UserAdapter2.obj(
            false
        ).toJson(writer, customScalarAdapters, value.owner)
        writer.name("thumbnails")
        VideoPreviewAdapter.obj(
            false
        ).toJson(writer, customScalarAdapters, value.thumbnails)
        writer.name("video_properties")
        VideoPropertiesAdapter.obj(
            false
        ).toJson(writer, customScalarAdapters, value.video_properties)
        writer.name("commentCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)
        writer.name("emojiCount")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.emojiCount)
        writer.name("views")
        ViewsAdapter.obj(
            false
        ).nullable().toJson(writer, customScalarAdapters, value.views)
        writer.name("lastWatchTime")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastWatchTime)
        writer.name("isOnWatchLater")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isOnWatchLater)
        writer.name("source_duration")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.source_duration)
        writer.name("playable_duration")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.playable_duration)
    }


    /**
     * A key's index here is its branch number in readVideo. Adding a key means adding a branch and
     * a writeVideo line at the matching position.
     */
    val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
        "name",
        "createdAt",
        "complete",
        "flipped_camera",
        "owner",
        "thumbnails",
        "video_properties",
        "commentCount",
        "emojiCount",
        "views",
        "lastWatchTime",
        "isOnWatchLater",
        "source_duration",
        "playable_duration"
    )

}
