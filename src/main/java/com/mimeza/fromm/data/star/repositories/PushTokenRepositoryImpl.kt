package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import repository.CommonRepository

/**
 * 푸시 토큰 데이터 저장소 구현.
 *
 * FCM 푸시 토큰을 서버에 등록합니다.
 */
class PushTokenRepositoryImpl(
    private val commonRepository: CommonRepository,
) {
    /**
     * FCM 푸시 토큰을 서버에 등록합니다.
     *
     * @param token FCM 푸시 토큰
     * @param deviceId 디바이스 고유 식별자
     */
    fun register(token: String, deviceId: String) = flow {
        // A false result ends the flow with RuntimeException. Otherwise it emits Unit once, with
        // no payload.
        val response = commonRepository.registerPushTokenSync(PushTokenRegisterModel(token, deviceId))
        if (response) {
            this.emit(Unit)
        } else {
            throw RuntimeException("push token register error")
        }
    }
}
