package com.mimeza.fromm.data.star.repositories

import cache.CacheManager

class UserIdResolver(
    internal val cacheManager: CacheManager,
) {
    /** Whether the signed-in user is a star (else a manager). */
    val isStar: Boolean get() = cacheManager.isStar

    /** The signed-in user's id, or null when there is none. */
    fun getUserId(): String? = resolveUserId(isStar).ifEmpty { null }

    /**
     * Returns "" when the cache is empty or its id is null, and never null. Callers must treat ""
     * as no user.
     */
    fun resolveUserId(isStar: Boolean): String {
        return if (isStar) {
            val starCache = cacheManager.starCache.get() ?: return ""
            return starCache.id ?: ""
        } else {
            val managerCache = cacheManager.managerCache.get() ?: return ""
            return managerCache.id ?: ""
        }
    }
}
