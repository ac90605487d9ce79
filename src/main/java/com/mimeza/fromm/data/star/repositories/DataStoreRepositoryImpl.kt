package com.mimeza.fromm.data.star.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * DataStore 리포지토리 구현.
 *
 * 앱 설정 및 디바이스 정보 등 키-값 형태의 데이터를 관리합니다.
 * - 푸시 토큰
 * - 디바이스 UUID
 *
 * Preferences DataStore를 사용하여 비동기로 데이터를 읽습니다.
 */
class DataStoreRepositoryImpl(
    internal val dataStorePreferences: DataStore<Preferences>,
) : StarDataMarker {
    /**
     * These key names address values already on disk. Renaming one makes old values unreadable,
     * and the getters below then return "".
     */
    companion object {
        internal val pushTokenKey = stringPreferencesKey("push_token")
        internal val deviceUuidKey = stringPreferencesKey("device_uuid")
        val PUSH_TOKEN_KEY get() = pushTokenKey
        val DEVICE_UUID_KEY get() = deviceUuidKey
    }

    val dataStore get() = dataStorePreferences

    /** 지정한 키의 값을 읽는 Flow를 반환합니다. */
    private fun <T> readValue(key: Preferences.Key<T>): Flow<T?> =
        dataStorePreferences.data.map { it[key] }

    /** 디바이스 UUID를 조회합니다. (null일 경우 빈 문자열 반환) */
    override fun getDeviceUuid(): Flow<String> = flow {
        // Only the first stored value is read. This flow emits once and completes, and a missing
        // key becomes "".
        val token = readValue(deviceUuidKey).firstOrNull() ?: ""
        this.emit(token)
    }

    /** 푸시 토큰을 조회합니다. (null일 경우 빈 문자열 반환) */
    override fun getPushToken(): Flow<String> = flow {
        val token = readValue(pushTokenKey).firstOrNull() ?: ""
        this.emit(token)
    }
}
