/*
 * Video analytics event whose name comes from the caller. It defines no properties of its own
 * here.
 */
package com.rennonix.fileuploading.internal.analytics

import app.analytics.events.VideoEvent

class CompletedUploadEvent(
    fileUploadSessionId: String,
    eventName: String,
) : VideoEvent(
    fileUploadSessionId,
    eventName,
)
