/*
 * Gathers app-wide settings and push token registration. Version checks come from remote config
 * and the config endpoint, and the screen mode comes from stored preferences. Push tokens are sent
 * to the app API tagged as coming from android. Reads fall back to defaults instead of throwing:
 * an empty string for the forced update version and SYSTEM for the screen mode.
 */
package com.mimeza.fromm.data.repositories.arti

import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.RemoteConfigDataSource
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.ConfigError
import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenError
import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenRequest
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.datasource.network.utils.getAccessToken
import com.mimeza.fromm.data.star.repositories.PushTokenRegisterModel
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import repository.CommonRepository

class CommonRepositoryImpl(
    val preferenceDataSource: ArtiPreferenceDataSource,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val appApiService: AppApiService,
    private val tokenStorage: TokenStorage,
) : CommonRepository {
    val serviceCheckDataSource get() = remoteConfigDataSource

    override suspend fun getLatestVersion(): String = remoteConfigDataSource.getLatestUpdateVersion()

    override suspend fun getForceUpdateVersion(): String {
        return appApiService.getConfig()
            .toResult(ConfigError.Companion::convert).let {
                when (it) {
                    is ApiResult.Failure -> ""

                    is ApiResult.Success -> it.data?.artiForceUpdateVersion?.version ?: ""
                }
            }
    }

    override suspend fun getScreenMode(): ScreenMode {
        return try {
            // The stored text is uppercased to match the enum constant names. An unknown value
            // makes valueOf throw, and the catch maps that to SYSTEM.
            ScreenMode.valueOf(
                preferenceDataSource.getAppScreenMode().uppercase()
            )
        } catch (_: Exception) {
            ScreenMode.SYSTEM
        }
    }

    /**
     * Unlike updatePushToken, this sends without checking for an access token and reports whether
     * the server accepted the token.
     */
    override suspend fun registerPushTokenSync(model: PushTokenRegisterModel): Boolean =
        appApiService.updatePushToken(UpdatePushTokenRequest(model.token, "android", model.deviceId))
            .toResult(UpdatePushTokenError.Companion::convert) is ApiResult.Success

    override suspend fun updatePushToken(pushToken: String, deviceId: String) {
        try {
            // Without a stored access token no request is sent. Any exception is only printed, so
            // callers never see a failure.
            if (tokenStorage.getAccessToken().isBlank()) return
            appApiService.updatePushToken(
                UpdatePushTokenRequest(
                    token = pushToken,
                    from = "android",
                    deviceId = deviceId
                )
            ).toResult(UpdatePushTokenError.Companion::convert)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
