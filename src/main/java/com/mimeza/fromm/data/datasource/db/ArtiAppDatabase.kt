/*
 * Declares the Room database behind four chat-related tables (rooms, messages, sync records,
 * translations) and hands out one shared instance of it. Callers reach the tables through the four
 * abstract DAO getters. getInstance builds the database on first use under double-checked locking
 * and returns that same object afterwards.
 */
package com.mimeza.fromm.data.datasource.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatDao
import com.mimeza.fromm.data.datasource.db.dao.arti.StarChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.arti.SyncDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.StarChatRoomEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.SyncEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.TranslationEntity

/**
 * Raising version without adding a Migration makes the destructive fallback in buildDataBase drop
 * and recreate every table, so stored rows are lost.
 */
@Database(
    entities = [StarChatRoomEntity::class, StarChatEntity::class, SyncEntity::class, TranslationEntity::class],
    version = 2
)
@TypeConverters(MapTypeConverter::class)
abstract class ArtiAppDatabase : RoomDatabase()  {
    abstract fun chatRoomDao() : StarChatRoomDao
    abstract fun starChatDao() : StarChatDao
    abstract fun syncDao() : SyncDao
    abstract fun translateDao() : TranslationDao

    /**
     * Empties all four tables in one transaction; the implementation asserts it is not on the main
     * thread, so call this from a background thread.
     */
    fun clear(){
        clearAllTables()
    }

    companion object {
        const val DATABASE_NAME = "starDB"
        /**
         * These names match the tables created and cleared in ArtiAppDatabase_Impl.
         */
        const val TABLE_NAME_CHAT_ROOM = "chat_room"
        const val TABLE_NAME_CHAT = "star_chat"
        const val TABLE_NAME_SYNC = "star_chat_sync"
        const val TABLE_NAME_TRANSLATION = "star_chat_translation"

        /**
         * Volatile makes the write inside synchronized visible to the unlocked first read in
         * getInstance on other threads.
         */
        @Volatile
        private var instance: ArtiAppDatabase? = null

        /**
         * Uses the application context so the long-lived singleton does not keep an Activity
         * alive.
         */
        private fun buildDataBase(context: Context): ArtiAppDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                ArtiAppDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration().build()
        }

        /**
         * The outer null check skips locking once built; the inner one stops two threads that both
         * saw null from building two databases.
         */
        fun getInstance(context: Context): ArtiAppDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDataBase(context).also {
                    instance = it
                }
            }
        }
    }
}
