package di

/**
 * The module instance that the video metadata providers are built with; ServiceProvider keeps it
 * beside the repository provider and only checks its type.
 */
class VideoMetadataModule
