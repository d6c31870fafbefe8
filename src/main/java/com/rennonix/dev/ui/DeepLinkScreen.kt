/*
 * Renders a deep-link test panel with one row per labeled URL. Each row can fire the URL as a view
 * intent on the device, or copy an adb command that fires the same URL from a host shell. The rows
 * come from a fixed label-to-URL table. Button content comes from shared composable lambdas
 * defined alongside this screen.
 */
package com.rennonix.dev.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.rennonix.commonui.LocalTypography

/**
 * mapOf keeps insertion order, so rows appear in the order listed here. Labels must be unique,
 * because a repeated key keeps only its last URL. Entries vary by host, by an optional title
 * prefix in the share path, and by an optional t query parameter.
 */
val deepLinkUrls = mapOf(
    "Watch Later Production" to "https://www.video.example/watch-later",
    "Watch Later Stage" to "https://stage.video.example/watch-later",
    "Share Video Production" to "https://www.video.example/share/0123456789abcdef0123456789abcdef",
    "Share Video Stage" to "https://stage.video.example/share/0123456789abcdef0123456789abcdef",
    "Share Video Production with Timestamp" to
        "https://www.video.example/share/0123456789abcdef0123456789abcdef?t=42",
    "Share Video Stage with Timestamp" to
        "https://stage.video.example/share/0123456789abcdef0123456789abcdef?t=42",
    "Share Video Production with Title in Slug" to
        "https://www.video.example/share/hello-world-0123456789abcdef0123456789abcdef",
    "Share Video Stage with Title in Slug" to
        "https://stage.video.example/share/hello-world-0123456789abcdef0123456789abcdef",
    "Share Video Production with Title in Slug and Timestamp" to
        "https://www.video.example/share/hello-world-0123456789abcdef0123456789abcdef?t=42",
    "Share Video Stage with Title in Slug and Timestamp" to
        "https://stage.video.example/share/hello-world-0123456789abcdef0123456789abcdef?t=42",
    "Verify Email" to "https://www.video.example/api/users/verify-email?token=abc123"
)

/**
 * Emits the title and the column as siblings with no wrapping container, so the caller's layout
 * decides how they stack.
 */
@Composable
fun DeepLinkTesting() {
    // The context is captured during composition and later used inside both click lambdas, to
    // start activities and to copy text.
    val context = LocalContext.current
    
    Text(
        text = "Deep Link Testing",
        style = LocalTypography.current.mBold
    )
    
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Add spacing below the title
        Spacer(modifier = Modifier.height(6.dp))

        // Deep link test entries
        deepLinkUrls.forEach { (label, url) ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label
                Text(
                    text = label,
                    modifier = Modifier.weight(1f)
                )
                
                // Trigger and copy buttons
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label before this group has weight 1f. It takes all the leftover width,
                    // so the trigger and copy buttons keep their own width at the row's end.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The intent names no package or component, so the system resolves it to
                        // any activity that handles the URL. If none matches, startActivity throws
                        // ActivityNotFoundException.
                        TextButton(
                            onClick = {
                                val intent = Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    // Uri.parse does not validate the string. Query parts such as
                                    // t=42 stay in the data URI handed to the handler.
                                    data = Uri.parse(url)
                                }
                                context.startActivity(intent)
                            },
                            content = triggerTextButton
                        )

                        // Copies an adb command that targets com.rennonix.android, where -W waits for
                        // the launch to finish. The URL is quoted so the host shell passes it as
                        // one argument.
                        IconButton(
                            onClick = {
                                context.copyToClipboard("ADB Command", "adb shell am start -W -a android.intent.action.VIEW -d \"$url\" com.rennonix.android")
                            },
                            content = copyIcon
                        )
                    }
                }
            }
        }
    }
}
