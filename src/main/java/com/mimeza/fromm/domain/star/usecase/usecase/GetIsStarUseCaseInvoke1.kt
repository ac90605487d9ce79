/*
 * Emits, once per collection, whether the logged-in user is a star.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import kotlinx.coroutines.flow.flow

internal fun GetIsStarUseCase.observeIsStar() = flow {
    val isStar = loginRepository.loginInfo.isStar
    emit(StarResult(isStar = isStar))
}
