package com.rennonix.commondb.room

import androidx.room.RoomDatabase
import app.commondb.dao.PendingCommentDao
import app.commondb.dao.PendingCommentQueries
import app.db.dao.FileUploadDao
import app.db.dao.RecordingRepository
import app.db.dao.UploadDao
import app.nortevia.db.AnalyticsDao
import app.videos.metadata.VideosMetadataDao
import reactions.dao.PendingReactionDao
import com.rennonix.videos.media.db.VideoMediaDao
import reactions.dao.PersistedReactionsDao

/**
 * The signed-in user's database (one file per user id, schema version 11). LoomDatabase_Impl
 * creates the tables and hands out one instance of each DAO.
 */
abstract class LoomDatabase : RoomDatabase() {
    abstract fun recordingRepository(): RecordingRepository

    abstract fun uploadDao(): UploadDao

    abstract fun pendingCommentDao(): PendingCommentDao

    abstract fun pendingReactionDao(): PendingReactionDao

    abstract fun persistedCommentsDao(): PendingCommentQueries

    abstract fun persistedReactionsDao(): PersistedReactionsDao

    /** DAO of the VideoMedia table (download ids of videos). */
    abstract fun pendingDao(): VideoMediaDao

    abstract fun videoMetadataDao(): VideosMetadataDao

    abstract fun postRecordActionDao(): AnalyticsDao

    abstract fun fileUploadDao(): FileUploadDao
}
