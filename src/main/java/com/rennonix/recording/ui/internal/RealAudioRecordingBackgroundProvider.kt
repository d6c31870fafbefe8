/*
 * Supplies a decoded background bitmap and an avatar drawable for audio recording. The avatar
 * starts as a bundled placeholder and is replaced only when a Coil load returns a drawable.
 * getAvatar gives whatever the last finished updateUserAvatarFromUrl left, so callers must await
 * that update to see a newly loaded image.
 */
package com.rennonix.recording.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.rennonix.android.R
import com.rennonix.recording.data.AudioRecordingBackgroundProvider

internal class RealAudioRecordingBackgroundProvider(
    internal val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val imageLoader: ImageLoader,
) : AudioRecordingBackgroundProvider {
    /**
     * The loaded image is cropped to a circle, and the result's drawable may be null.
     */
    private suspend fun getUserAvatarFromUrl(url: String?): Drawable? {
        return imageLoader.execute(
            ImageRequest.Builder(context)
                .data(url)
                .transformations(CircleCropTransformation())
                .build(),
        ).drawable
    }

    /**
     * checkNotNull throws IllegalStateException during construction if the placeholder resource
     * resolves to null.
     */
    private var avatarDrawable = checkNotNull(context.getDrawable(R.drawable.ic_avatar_placeholder))

    // Keeps the current avatar when the image could not be loaded
    suspend fun updateUserAvatarFromUrl(url: String?) {
        val drawable = getUserAvatarFromUrl(url)
        if (drawable != null) {
            avatarDrawable = drawable
        }
    }

    override fun getBackground(): Bitmap {
        // A new bitmap is decoded from the resource on every call, with no caching.
        return BitmapFactory.decodeResource(context.resources, R.drawable.audio_recording_background)
    }

    override fun getAvatar(): Drawable {
        return avatarDrawable
    }
}
