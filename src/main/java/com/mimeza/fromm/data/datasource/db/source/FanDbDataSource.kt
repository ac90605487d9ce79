/*
 * Runs each database call on Dispatchers.IO and returns its result, so callers can suspend from
 * the main thread. Theme reads and writes go to ArtiThemeDao and media-message paging goes to
 * ChatDao. clear() empties the whole FanAppDatabase through appDatabase rather than through the
 * DAOs. The paging methods turn the Date into epoch milliseconds and use contain to pick an
 * inclusive or exclusive DAO query.
 */
package com.mimeza.fromm.data.datasource.db.source

import com.mimeza.fromm.data.datasource.db.FanAppDatabase
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ChatDao
import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.ChatEntity

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FanDbDataSource(
        private val appDatabase: FanAppDatabase,
        private val themeDao: ArtiThemeDao,
        private val chatDao: ChatDao
) {

        suspend fun clear() {
            // Switching to IO keeps the blocking clear off the caller's thread, unlike
            // ArtiDbDataSource.
            withContext(Dispatchers.IO) {
                appDatabase.clear()
            }
        }
        
        suspend fun getAllThemeIds(): List<String> {
            return withContext(Dispatchers.IO) {
                themeDao.getAllThemeIds()
            }
        }
        
        suspend fun getArtiTheme(themeId: String): ArtiThemeEntity? {
            return withContext(Dispatchers.IO) {
                themeDao.getCurrentTheme(themeId)
            }
        }
        
        suspend fun saveArtiTheme(entity: ArtiThemeEntity) {
            withContext(Dispatchers.IO) {
                themeDao.insertTheme(entity)
            }
        }

        // A null limit is passed to the DAO as -1 (no limit)
        suspend fun getMediaMessagesAfter(
            chatRoomId: String,
            baseDate: Date,
            contain: Boolean,
            limit: Int?,
            types: List<String>
        ): List<ChatEntity> {
            return withContext(Dispatchers.IO) {
                // contain decides whether a message stamped exactly at baseDate is kept: with
                // baseDate.time 1000, true queries >= 1000 and false queries > 1000.
                if (contain)
                    chatDao.getMediaMessagesGreaterThanAndEqualTo(chatRoomId, baseDate.time, limit ?: -1, types)
                else
                    chatDao.getMediaMessagesGreaterThan(chatRoomId, baseDate.time, limit ?: -1, types)
            }
        }

        suspend fun getMediaMessagesBefore(
            chatRoomId: String,
            baseDate: Date,
            contain: Boolean,
            limit: Int?,
            types: List<String>
        ): List<ChatEntity> {
            return withContext(Dispatchers.IO) {
                // This mirrors getMediaMessagesAfter: contain true keeps messages at baseDate.time
                // (<=), and false drops them (<).
                if (contain)
                    chatDao.getMediaMessagesLessThanAndEqualTo(chatRoomId, baseDate.time, limit ?: -1, types)
                else
                    chatDao.getMediaMessagesLessThan(chatRoomId, baseDate.time, limit ?: -1, types)
            }
        }
}
