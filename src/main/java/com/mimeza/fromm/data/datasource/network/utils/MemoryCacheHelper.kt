/*
 * Caches one value in memory and returns it from get until it is older than the expiry window;
 * each save restarts the clock.
 */
package com.mimeza.fromm.data.datasource.network.utils

class MemoryCacheHelper<T>(private var expireTimeMs: Long = DEFAULT_EXPIRE_TIME) {
    companion object {
        /**
         * 900 seconds, which is 15 minutes.
         */
        private const val DEFAULT_EXPIRE_TIME: Long = 900 * 1000
    }

    private var data: T? = null
    private var saveAt: Long = 0

    /**
     * Only drops the value; the save time stays as it was.
     */
    fun clear() {
        this.data = null
    }

    fun get(): T? {
        val now = System.currentTimeMillis()
        val expiredAt: Long = now - saveAt

        if (expiredAt > this.expireTimeMs) {
            return null
        }

        return this.data
    }

    fun save(data: T) {
        this.data = data
        saveAt = System.currentTimeMillis()
    }

    fun setExpireDuration(ms: Long) {
        this.expireTimeMs = ms
    }
}
