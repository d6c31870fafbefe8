/*
 * Shows a creator call-to-action after an 8 dp gap, and clicking it opens cta.url. The name shown
 * is the localized "you" string when viewerIsOwner is true, and creatorName otherwise.
 */
package com.rennonix.activityfeed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.videos.metadata.data.CTA

@Composable
internal fun LazyItemScope.CreatorItemContent(
    cta: CTA,
    viewerIsOwner: Boolean,
    creatorName: String,
    creatorAvatarUrl: String,
    openUrl: (String) -> Unit
) {
    Spacer(Modifier.height(8.dp))
    CreatorCta(
        cta,
        { openUrl(cta.url) },
        if (viewerIsOwner) stringResource(R.string.you) else creatorName,
        creatorAvatarUrl
    )
}
