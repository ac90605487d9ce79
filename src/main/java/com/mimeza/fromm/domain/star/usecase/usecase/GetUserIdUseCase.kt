/*
 * Wraps the resolver's user id in a cold flow that emits it once on each collection.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.UserIdResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 로그인된 사용자 id를 얻는다
 */
class GetUserIdUseCase(
    val loginRepository: UserIdResolver
) {
    operator fun invoke(): Flow<String> = flow {
        // A null id throws a NullPointerException when the flow is collected, instead of emitting
        // anything.
        emit(loginRepository.getUserId()!!)
    }
}
