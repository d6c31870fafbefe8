/*
 * Extension returning the state's isRecordAnAudioReplyEnabled flag.
 */
package com.rennonix.videodetails.ui

fun VideoDetailsState.isRecordAnAudioReplyEnabled(): Boolean = isRecordAnAudioReplyEnabled
