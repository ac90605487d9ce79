package repository

import com.mimeza.fromm.data.star.repositories.PushTokenRegisterModel
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

interface CommonRepository {
    suspend fun getForceUpdateVersion(): String
    suspend fun getLatestVersion(): String
    suspend fun getScreenMode(): ScreenMode
    suspend fun updatePushToken(pushToken: String, deviceId: String)

    /** Registers the push token; true when the server accepted it. */
    suspend fun registerPushTokenSync(model: PushTokenRegisterModel): Boolean
}
