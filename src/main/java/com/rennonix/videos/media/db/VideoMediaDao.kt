/*
 * Room DAO over the VideoMedia table: reads one row by video id and sets or clears its download
 * id.
 */
package com.rennonix.videos.media.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface VideoMediaDao {
    @Query("SELECT * FROM VideoMedia WHERE videoId = :videoId")
    suspend fun findByVideoId(videoId: String): VideoMediaEntity?

    @Query("UPDATE VideoMedia SET downloadId = :downloadId WHERE videoId = :videoId")
    suspend fun updateDownloadId(videoId: String, downloadId: String?)
}
