/*
 * Two composables fill a video preview area: either a fixed placeholder drawable centered on a
 * colored background, or a remote thumbnail loaded through Coil's current image loader and cropped
 * to fill the box. Each Box carries its own test tag, so UI tests can tell which one is showing.
 */
package com.rennonix.videos.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.rennonix.android.R
import coil.compose.LocalImageLoader

@Composable
fun VideoPlaceholder(modifier: Modifier = Modifier) = Box(
    modifier = modifier
        .background(colorResource(id = R.color.noVideoPreviewPlaceholderBackground), RectangleShape)
        .semantics { testTag = "VIDEO_PLACEHOLDER" }
) {
    // A null contentDescription marks the image as decorative for accessibility services.
    Image(painter = painterResource(R.drawable.video_placeholder), contentDescription = null, Modifier.align(Alignment.Center))
}

@Composable
fun VideoThumbnail(
    modifier: Modifier = Modifier,
    thumbnailUrl: String,
) = Box(
    modifier = modifier.background(colorResource(id = R.color.videoPreviewBackground), RectangleShape)
        .semantics { testTag = "VIDEO_THUMBNAIL_PREVIEW" }
) {
    // The memory cache key drops everything from the first "?", so URLs that differ only in their
    // query string share one cached image; for example, "a.jpg?t=1" and "a.jpg?t=2" both use the
    // key "a.jpg".
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(thumbnailUrl)
                .memoryCacheKey(MemoryCache.Key(thumbnailUrl.substringBefore("?")))
                .build(),
            imageLoader = LocalImageLoader.current
        ),
        contentDescription = null,
        modifier = Modifier.align(Alignment.Center),
        contentScale = ContentScale.Crop,
    )
}
