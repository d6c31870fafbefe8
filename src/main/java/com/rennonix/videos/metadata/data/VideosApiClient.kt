/*
 * Gives a video web data source the API client type without adding members.
 */
package com.rennonix.videos.metadata.data

interface VideosApiClient : VideoWebDataSource
