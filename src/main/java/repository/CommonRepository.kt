package repository

import com.mimeza.fromm.domain.arti.models.common.ScreenMode

interface CommonRepository {
    suspend fun getForceUpdateVersion(): String
    suspend fun getLatestVersion(): String
    suspend fun getScreenMode(): ScreenMode
    suspend fun updatePushToken(pushToken: String, deviceId: String)
}
