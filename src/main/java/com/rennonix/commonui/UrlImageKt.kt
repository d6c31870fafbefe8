/*
 * Shows an icon for a url: app-domain urls get a bundled logo, and any other url is loaded in a
 * fully transparent WebView whose chrome client reports the page icon into saveable state. Until a
 * bitmap arrives, or if none does, a generic link favicon is drawn; once one arrives it is drawn
 * through Coil, clipped to rounded corners.
 */
package com.rennonix.commonui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.rennonix.android.R
import coil.compose.LocalImageLoader

val appUrlPattern = "^(http(s?)://)?((stage|www)\\.)?app\\.example(/)?\\w*".toRegex()

@Composable
fun UrlImage(url: String, modifier: Modifier = Modifier, contentDescription: String? = null) {
    Box(modifier) {
        when {
            appUrlPattern.containsMatchIn(url) -> Image(
                painter = painterResource(R.drawable.ic_vector_loom_logo),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize()
            )
            else -> {
                // rememberSaveable keeps the fetched icon across recreation; neverEqualPolicy
                // notifies even when the same bitmap is set again.
                var icon by rememberSaveable {
                    mutableStateOf<Bitmap?>(null, neverEqualPolicy())
                }
                val onIconReceived: (Bitmap?) -> Unit = { bitmap -> icon = bitmap }
                val webViewState = remember { WebViewState(WebContent.Url(url)) }
                // Reassigned on every recomposition because the remembered state keeps its first
                // url; this makes a changed url load in the same WebView.
                webViewState.content = WebContent.Url(url)
                // Invisible WebView that only loads the page to receive its icon
                WebView(
                    state = webViewState,
                    modifier = Modifier.alpha(0f),
                    chromeClient = WebViewIconClient(onReceivedIconCallback = onIconReceived)
                )
                // Copied to a local val so the smart cast to non-null holds for the Coil branch,
                // which a delegated var would not allow.
                when (val bitmap = icon) {
                    null -> Image(
                        painter = painterResource(R.drawable.ic_link_favicon),
                        contentDescription = contentDescription,
                        modifier = Modifier.fillMaxSize()
                    )
                    else -> Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current).data(bitmap).build(),
                            LocalImageLoader.current
                        ),
                        contentDescription = contentDescription,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4))
                    )
                }
            }
        }
    }
}
