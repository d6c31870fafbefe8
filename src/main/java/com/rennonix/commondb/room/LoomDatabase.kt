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
import reactions.dao.PersistedReactionsDao

/**
 * The signed-in user's database (one file per user id, schema version 11). LoomDatabase_Impl
 * creates the tables and hands out one instance of each DAO.
 *
 * pendingDao(): media.PendingDao, which LoomDatabase_Impl implements, joins this class once that
 * DAO interface exists.
 */
abstract class LoomDatabase : RoomDatabase() {
    abstract fun recordingRepository(): RecordingRepository

    abstract fun uploadDao(): UploadDao

    abstract fun pendingCommentDao(): PendingCommentDao

    abstract fun pendingReactionDao(): PendingReactionDao

    abstract fun persistedCommentsDao(): PendingCommentQueries

    abstract fun persistedReactionsDao(): PersistedReactionsDao

    abstract fun videoMetadataDao(): VideosMetadataDao

    abstract fun postRecordActionDao(): AnalyticsDao

    abstract fun fileUploadDao(): FileUploadDao
}
