package com.rennonix.capabilities

/**
 * What a signed-in user may do in the app; each one is observed through [CapabilitiesManager].
 */
enum class Capabilities {
    videoRecordAccess,
    contentUploadActionWrite,
    aiAutoTitleAccess,
    aiAutoSummariesAccess,
}
