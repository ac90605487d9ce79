package com.mimeza.fromm.data.star.repositories

import cache.CacheManager
import repository.AuthRepository

class UserIdResolver(
    private val cacheManager: CacheManager,
    authRepository: AuthRepository,
) {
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

    /** The signed-in user's id, as a star or as a manager by the session's mode. */
    fun getUserId(): String? = resolveUserId(cacheManager.isStar)
}
