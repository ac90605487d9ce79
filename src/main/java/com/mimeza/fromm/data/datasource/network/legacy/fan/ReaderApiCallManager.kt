package com.mimeza.fromm.data.datasource.network.legacy.fan

/**
 * Reader API 호출 상태 관리
 */
class ReaderApiCallManager {
    /**
     * Only a key's presence matters, and the stored value is always true. isFirstCall stays false
     * for that key until clear.
     */
    private val apiCallStatus = mutableMapOf<String, Boolean>()

    /**
     * 특정 API 호출이 첫 실행인지 확인
     */
    fun isFirstCall(key: String): Boolean {
        return !apiCallStatus.containsKey(key)
    }

    /**
     * API 호출 상태 업데이트
     */
    fun updateCallStatus(key: String) {
        apiCallStatus[key] = true
    }

    /**
     * 모든 상태 초기화
     */
    fun clear() {
        apiCallStatus.clear()
    }
}
