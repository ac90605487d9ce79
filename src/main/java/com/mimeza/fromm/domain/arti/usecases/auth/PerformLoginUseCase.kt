/*
 * Logs a user in with a fresh device UUID, saves the session details locally on success, and turns
 * two known auth failures into outcome values.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import com.mimeza.fromm.data.repositories.arti.AuthRepositoryImpl
import com.mimeza.fromm.domain.arti.exceptions.AuthException
import com.mimeza.fromm.domain.arti.repositories.AuthRepository
import java.util.UUID

class PerformLoginUseCase(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(params: LoginParams): AuthOutcome {
        return try {
            // A new UUID is made on every attempt and saved only after login returns, so a failed
            // attempt leaves the stored one as it was.
            val uuid = UUID.randomUUID().toString()
            val result = authRepository.login(
                params.username,
                params.password,
                uuid
            )
            // 성공 후 부수효과 저장 (data layer 함수 직접 호출)
            (authRepository as AuthRepositoryImpl).artiPreferenceDataSource.setDeviceUuid(uuid)
            authRepository.artiPreferenceDataSource.saveUserName(params.username)
            authRepository.artiPreferenceDataSource.saveLoginKey(params.password)
            authRepository.artiPreferenceDataSource.saveRefreshToken(result.user.refreshToken)
            SuccessOutcome(result)
        } catch (exception: Exception) {
            // The try also covers the saves after login; any other exception, coroutine
            // cancellation included, is rethrown to the caller.
            when (exception) {
                is AuthException.DeviceIdIncorrect -> DuplicateLogin.INSTANCE
                is AuthException.UserNameOrPasswordInCorrect -> OtherLoginFailure
                else -> throw exception
            }
        }
    }
}
