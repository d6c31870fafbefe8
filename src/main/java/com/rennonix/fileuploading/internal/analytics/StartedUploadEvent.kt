/*
 * Video analytics event for the start of an upload. The reporter passes "started" as its name.
 */
package com.rennonix.fileuploading.internal.analytics

import app.analytics.events.VideoEvent

class StartedUploadEvent(
    fileUploadSessionId: String,
    eventName: String,
) : VideoEvent(fileUploadSessionId, eventName)
