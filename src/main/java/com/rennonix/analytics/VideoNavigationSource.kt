package com.rennonix.analytics

/**
 * The navigation source of a video page is a VideoSource.
 */
typealias VideoNavigationSource = VideoSource
