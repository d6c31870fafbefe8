package com.rennonix.login.ui

import com.rennonix.auth.internal.DelegatingProvider
import javax.inject.Provider

// Builds an HLS master playlist with a single stream and an optional audio rendition
internal class HlsAudioPlaylist(
    private val streamUrl: String,
    private val audioUri: String?,
) {
    /**
     * GROUP-ID and AUDIO must carry the same id to link stream and rendition.
     */
    private val groupId: String = "audio"
    private val audioName: String = "audio"

    /**
     * With streamUrl "s.m3u8" and null audioUri, this gives
     * "#EXTM3U\n#EXT-X-VERSION:4\n\n#EXT-X-STREAM-INF:BANDWIDTH=100000\ns.m3u8\n".
     */
    fun buildPlaylist() = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:4\n\n")
        if (audioUri != null) {
            append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"$groupId\",NAME=\"$audioName\",AUTOSELECT=YES,DEFAULT=YES,URI=\"$audioUri\"")
            append("\n\n")
            append("#EXT-X-STREAM-INF:BANDWIDTH=100000,AUDIO=\"$groupId\"")
            append('\n')
        } else {
            append("#EXT-X-STREAM-INF:BANDWIDTH=100000\n")
        }
        // The stream URI must be the line straight after EXT-X-STREAM-INF.
        append(streamUrl)
        append('\n')
    }
}

// Holds a module together with the three providers it is built from
internal class DelegatingProviderFactory(
    val delegatingProvider: DelegatingProvider,
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val thirdProvider: Provider<*>,
)
