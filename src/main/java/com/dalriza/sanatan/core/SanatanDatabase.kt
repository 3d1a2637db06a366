package com.dalriza.sanatan.core

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.audio.playback.MigrationCallback
import app.audio.playback.PostV2TimestampsMigration
import app.audio.playback.TagInteractionMigration
import app.data.dao.FollowDao
import app.data.dao.PostEventDao
import app.data.dao.PostScoreSource

abstract class SanatanDatabase : RoomDatabase() {

    abstract fun requestDao(): PostScoreSource
    abstract fun followDao(): FollowDao
    abstract fun eventDao(): PostEventDao

    companion object {
        /**
         * lateinit, so it must be assigned before the first read, or that read throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: SanatanDatabase

        /**
         * Opens the database file "sanatan.db" (schema version 4) and sets [instance]; the
         * application calls it once in onCreate. A schema with no migration path is rebuilt empty.
         */
        @JvmStatic
        fun init(context: Context) {
            instance = Room.databaseBuilder(context.applicationContext, SanatanDatabase::class.java, "sanatan.db")
                .addMigrations(PostV2TimestampsMigration(2, 3), TagInteractionMigration(3, 4))
                .fallbackToDestructiveMigration(true)
                .addCallback(MigrationCallback())
                // Screens read posts and events while composing, on the main thread.
                .allowMainThreadQueries()
                .build()
        }
    }
}
