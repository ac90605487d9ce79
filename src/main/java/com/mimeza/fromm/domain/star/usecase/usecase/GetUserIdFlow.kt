/*
 * Reads the cached star flag once, resolves the user id for that same flag, and emits both
 * together as one StarResult.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.UserIdResolver
import kotlinx.coroutines.flow.FlowCollector

internal class GetUserIdFlow(
    private val loginRepository: UserIdResolver,
) {

    suspend fun invoke(collector: FlowCollector<StarResult>) {
        val isStar = loginRepository.cacheManager.isStar
        collector.emit(StarResult(isStar, loginRepository.resolveUserId(isStar)))
    }
}
