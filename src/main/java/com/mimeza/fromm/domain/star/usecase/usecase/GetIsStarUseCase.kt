/*
 * Wraps the resolver's isStar flag in a cold flow.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.UserIdResolver
import kotlinx.coroutines.flow.flow

class GetIsStarUseCase(
    private val loginRepository: UserIdResolver
) {

    /**
     *  star 여부 판별
     */
    operator fun invoke() = flow {
        // Read at each collection, not when invoke is called.
        emit(loginRepository.isStar)
    }
}
