package com.dalriza.sanatan.core

import android.annotation.SuppressLint
import androidx.room.RoomDatabase
import app.data.dao.FollowDao
import app.data.dao.PostEventDao
import app.data.dao.PostScoreSource

abstract class SanatanDatabase : RoomDatabase() {

    abstract fun requestDao(): PostScoreSource
    abstract fun statsDao(): FollowDao
    abstract fun eventDao(): PostEventDao

    companion object {
        /**
         * lateinit, so it must be assigned before the first read, or that read throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: SanatanDatabase
    }
}
