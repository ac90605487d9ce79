package com.mimeza.fromm.domain.arti.usecases.common

// Marker

/**
 * 共通ユースケースを表す抽象クラス。 Its results (Available, AccessDenied, ServiceCheck) are all
 * that CheckAvailabilityUseCase answers.
 */
sealed class CommonUseCaseBase
