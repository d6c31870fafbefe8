package com.rennonix.activityfeed

import a7.c_2
import androidx.compose.animation.core.t2_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
    t2_2.s(c1_2.e(Modifier, 8.dp))
    // The owner sees the localized "you" string in place of their own name. Tapping the CTA opens
    // cta.url.
    CreatorCta(
        cta,
        { openUrl(cta.url) },
        if (viewerIsOwner) c_2.T(R.string.you) else creatorName,
        creatorAvatarUrl
    )
}
