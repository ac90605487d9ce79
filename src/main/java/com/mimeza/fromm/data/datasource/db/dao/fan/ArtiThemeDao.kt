/*
 * Room access to the theme table: reads one theme by id (null if absent), inserts with REPLACE so
 * a clashing row is overwritten, and lists every stored id.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity

@Dao
interface ArtiThemeDao {
    @Query("SELECT * FROM theme WHERE id = :id LIMIT 1")
    suspend fun getCurrentTheme(id: String): ArtiThemeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTheme(entity: ArtiThemeEntity)

    @Query("SELECT id FROM theme")
    suspend fun getAllThemeIds(): List<String>
}
