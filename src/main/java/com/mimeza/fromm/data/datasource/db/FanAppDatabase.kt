/*
 * Declares a second Room database, stored in fanDB, holding chat room, chat and theme tables, with
 * a shared-instance accessor built the same way as ArtiAppDatabase. Room moves a version 7 file to
 * 8 through a declared auto-migration. For any version change without a migration path, the
 * builder drops and recreates all tables.
 */
package com.mimeza.fromm.data.datasource.db

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.mimeza.fromm.data.datasource.db.converter.MapTypeConverter
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatRoomDao
import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity

/**
 * Example: a file at version 7 upgrades in place and keeps its rows, while one at version 6 has no
 * path and is rebuilt empty.
 */
@Database(
    entities = [ChatRoomEntity::class, ChatEntity::class, ArtiThemeEntity::class],
    version = 8,
    autoMigrations = [AutoMigration(from = 7, to = 8)]
)
@TypeConverters(MapTypeConverter::class)
abstract class FanAppDatabase : RoomDatabase() {
    abstract fun chatRoomDao(): ChatRoomDao
    abstract fun chatDao(): ChatDao
    abstract fun themeDao(): ArtiThemeDao

    /**
     * clearAllTables empties every table of this database, and Room rejects the call on the main
     * thread.
     */
    fun clear(){
        clearAllTables()
    }

    companion object {
        const val DATABASE_NAME = "fanDB"
        /**
         * Shares the name chat_room with ArtiAppDatabase, but the tables live in separate database
         * files and do not clash.
         */
        const val TABLE_NAME_CHAT_ROOM = "chat_room"
        const val TABLE_NAME_CHAT = "chat"
        const val TABLE_NAME_THEME = "theme"

        /**
         * Volatile lets the unlocked first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: FanAppDatabase? = null

        private fun buildDataBase(context: Context): FanAppDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                FanAppDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration().build()
        }

        /**
         * Double-checked locking on this companion, a separate lock from ArtiAppDatabase's,
         * ensures at most one FanAppDatabase is built.
         */
        fun getInstance(context: Context): FanAppDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDataBase(context).also {
                    instance = it
                }
            }
        }
    }
}
