/*
 * Restores a session by trading the stored refresh token for a new Auth. When that reports invalid
 * credentials, it falls back to signing in with the stored username and login key. Each path saves
 * the refresh token it receives. Errors are mapped to an AuthCredentials result instead of being
 * thrown, except for cancellation, which is rethrown.
 */
package com.mimeza.fromm.domain.arti.usecases.auth

import auth.model.Account
import repository.AuthRepository
import com.mimeza.fromm.domain.arti.exceptions.AuthException
import kotlin.coroutines.cancellation.CancellationException

class PerformAutoLoginUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(): AuthCredentials {
        // Read before the try so that the fallback sign-in can reuse it.
        val deviceUuid = authRepository.preferenceDataSource.getDeviceUuid()

        try {
            // refreshToken 으로 로그인 처리
            val refreshToken = authRepository.preferenceDataSource.getRefreshToken()

            // An empty token is thrown and caught below, so it ends as RefreshTokenNotFoundFailure
            // without calling refreshAuth.
            if(refreshToken.isEmpty()) throw AuthException.RefreshTokenNotFound

            val auth = authRepository.refreshAuth(refreshToken)

            // refreshToken 저장
            authRepository.preferenceDataSource.saveRefreshToken(auth.user.refreshToken)

            return Success(auth = auth)
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation from being turned into a Fail result.
            when (e) {
                is CancellationException -> throw e

                // 자격 증명이 유효하지 않으면 저장된 계정으로 다시 로그인
                is AuthException.InvalidCredentials -> {
                    return signIn(deviceUuid = deviceUuid)
                }

                // device uuid 가 다른경우
                is AuthException.DeviceIdIncorrect -> {
                    return DeviceIdIncorrectFailure
                }

                // refreshToken 이 없는 경우
                is AuthException.RefreshTokenNotFound -> {
                    return RefreshTokenNotFoundFailure
                }

                // 그외 exception
                else -> {
                    return Fail(reason = e.message ?: "Unknown Error")
                }
            }
        }
    }

    /**
     * If the stored username or login key is empty, AccountNotFound is thrown, which falls to the
     * else branch and returns a Fail.
     */
    suspend fun signIn(deviceUuid: String): AuthCredentials {
        try {
            val account = authRepository.preferenceDataSource.run {
                val userName = getUserName()
                if (userName.isEmpty()) throw AuthException.AccountNotFound

                val loginKey = getLoginKey()
                if (loginKey.isEmpty()) throw AuthException.AccountNotFound

                Account(username = userName, password = loginKey)
            }

            val auth = authRepository.signInWithCredentials(
                username = account.username,
                password = account.password,
                deviceUuid = deviceUuid,
            )

            // refreshToken 저장
            authRepository.preferenceDataSource.saveRefreshToken(auth.user.refreshToken)

            return Success(auth = auth)
        } catch (e: Throwable) {
            // Unlike invoke, this path turns an InvalidCredentials error into a plain Fail, so the
            // two methods cannot loop into each other.
            return when (e) {
                is CancellationException -> throw e

                // device uuid 가 다른경우
                is AuthException.DeviceIdIncorrect -> {
                    DeviceIdIncorrectFailure
                }

                else -> {
                    Fail(reason = e.message ?: "Unknown Error")
                }
            }
        }
    }
}
