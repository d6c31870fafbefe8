package com.rennonix.commondb.room

import androidx.room.RoomDatabase
import app.db.dao.RecordingSessionDao
import app.download.task.DownloadRepository

/**
 * The device-wide database ("app.db", schema version 3): the users table and the FileDownload
 * table. LoomAppDatabase_Impl creates the tables and hands out the DAO.
 */
abstract class LoomAppDatabase : RoomDatabase() {
    abstract fun fileDownloadDao(): DownloadRepository

    abstract fun userDao(): RecordingSessionDao
}
