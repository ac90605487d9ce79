/*
 * Exposes only clear(), which forwards to ArtiAppDatabase on the caller's thread.
 */
package com.mimeza.fromm.data.datasource.db.source

import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase

class ArtiDbDataSource(
        private val appDatabase: ArtiAppDatabase
) {

    fun clear() {
        appDatabase.clear()
    }
}
