/*
 * Abstract Room database type that ExperienceTrackerDatabase_Impl extends with its tables and
 * migrations.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.experience

import androidx.room.RoomDatabase

abstract class ExperienceTrackerDatabase : RoomDatabase()
