package com.rennonix.videos.metadata.data

/**
 * The signed-in user's video web calls. It declares no members of its own: it is a
 * VideoWebDataSource under this name.
 */
interface VideosApi : VideoWebDataSource
