/*
 * Parses and serializes VideoViewData by handling its thirteen own keys and then its
 * VideoPreviewData fragment within the same JSON object. readVideoDetails collects the keys into
 * local variables, rewinds, has VideoFragmentAdapter.readVideo read the object again from its
 * start, and then assembles the result. writeVideoDetails writes the keys in RESPONSE_NAMES order
 * and lets VideoFragmentAdapter.writeVideo append the fragment's keys. Nested values go through
 * obj(false), which opens and closes the inner object, and through the nullable() and list()
 * wrappers, which accept JSON null and arrays.
 */
package app.folders

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlin.collections.listOf

object VideoDetailsAdapter {
  /**
   * The reader must already be inside the object, since this function neither opens nor closes it,
   * and the second pass depends on rewind() returning the reader to the object's first key.
   */
  fun readVideoDetails(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoViewData {
    var typename: String? = null
    var needsPassword: Boolean? = null
    var owner: VideoViewData.Owner? = null
    var downloadEnabled: Boolean? = null
    var commentsEnabled: Boolean? = null
    var useEmojis: Boolean? = null
    var flippedCamera: Boolean? = null
    var cta: VideoViewData.Cta? = null
    var description: String? = null
    var tags: List<String?>? = null
    var views: VideoViewData.Views? = null
    var videoProperties: VideoViewData.Video_properties? = null
    var transcriptPhrases: List<VideoViewData.Transcript_phrase?>? = null
    while (true) {
      // Each index is the position of a wire name in RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> needsPassword = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> owner = IdFieldAdapter.obj(false).fromJson(reader, customScalarAdapters)
        3 -> downloadEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> commentsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> useEmojis = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> flippedCamera = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> cta = CtaAdapter.obj(false).fromJson(reader, customScalarAdapters)
        8 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The outer nullable() lets the whole tags value be null, list() reads the array, and
        // NullableStringAdapter lets each element be null, so ["a", null] gives listOf("a", null).
        9 -> tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        10 -> views = CountsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as VideoViewData.Views?
        11 -> videoProperties = ClientInfoAdapter.obj(false).fromJson(reader, customScalarAdapters) as VideoViewData.Video_properties
        // The wrappers apply inside-out: obj(false) reads each phrase object, the first nullable()
        // allows null elements, list() reads the array, and the last nullable() allows a null
        // array.
        12 -> transcriptPhrases = TimestampedValueAdapter.obj(false).nullable().list().nullable()
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment reads this object from its start
    reader.rewind()
    reader.rewind()
    val videoPreviewData = VideoFragmentAdapter.readVideo(reader, customScalarAdapters)
    val fragments = VideoViewData.Fragments(
      videoPreviewData = videoPreviewData
    )
    // __typename, owner, cta, video_properties and the five Boolean flags are required, and a
    // missing one throws NullPointerException at its !!; description, tags, views and
    // transcript_phrases may be absent or null.
    return VideoViewData(
      __typename = typename!!,
      needs_password = needsPassword!!,
      owner = owner!!,
      download_enabled = downloadEnabled!!,
      comments_enabled = commentsEnabled!!,
      use_emojis = useEmojis!!,
      flipped_camera = flippedCamera!!,
      cta = cta!!,
      description = description,
      tags = tags,
      views = views,
      video_properties = videoProperties!!,
      transcript_phrases = transcriptPhrases,
      fragments = fragments
    )
  }

  fun writeVideoDetails(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoViewData) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("needs_password")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.needs_password)

    writer.name("owner")
    IdFieldAdapter.obj(false).toJson(writer, customScalarAdapters, value.owner)

    writer.name("download_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.download_enabled)

    writer.name("comments_enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.comments_enabled)

    writer.name("use_emojis")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.use_emojis)

    writer.name("flipped_camera")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.flipped_camera)

    writer.name("cta")
    CtaAdapter.obj(false).toJson(writer, customScalarAdapters, value.cta)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("tags")
    NullableStringAdapter.list().nullable()
      .toJson(writer, customScalarAdapters, value.tags)

    writer.name("views")
    CountsAdapter.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.views)

    writer.name("video_properties")
    ClientInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.video_properties)

    writer.name("transcript_phrases")
    TimestampedValueAdapter.obj(false).nullable().list().nullable()
      .toJson(writer, customScalarAdapters, value.transcript_phrases)
    // The fragment's keys are written straight into the current object with no wrapping object,
    // matching how readVideo reads them from the same object on the way in.
    value.fragments.let { VideoFragmentAdapter.writeVideo(
      writer,
      customScalarAdapters,
      it.videoPreviewData
    ) }
  }

  /**
   * Each name's position is the index that selectName returns and that the when in
   * readVideoDetails matches on; for example, "cta" is 7. Reordering this list without renumbering
   * those branches sends values to the wrong variables.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "needs_password",
    "owner",
    "download_enabled",
    "comments_enabled",
    "use_emojis",
    "flipped_camera",
    "cta",
    "description",
    "tags",
    "views",
    "video_properties",
    "transcript_phrases"
  )
}
