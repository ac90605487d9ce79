/*
 * Declares the Retrofit calls for email verification codes, account existence checks, token
 * refresh, password reset and sign-in. Each is a suspend POST returning ApiResponse, with a typed
 * body for code verification, refresh and sign-in and Any elsewhere. Device identity travels in a
 * uuid header on resetPassword and signIn, and the refresh token travels in the Authorization
 * header of refreshToken.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.AuthExistRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.ResetPasswordRequest
import com.mimeza.fromm.data.datasource.network.body.SendVerificationCodeRequest
import com.mimeza.fromm.data.datasource.network.body.SignInRequest
import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeBody
import com.mimeza.fromm.data.datasource.network.body.VerifyVerificationCodeRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Header values are sent exactly as passed, so for refreshToken any scheme prefix the server
 * expects must already be part of the refreshToken string. signIn and refreshToken both decode
 * into RefreshTokenBody, the same type signUp in AppApiService returns.
 */
interface AuthApiService {

    /**
     * 이메일 인증 코드 요청
     */
    @POST("/auth/email/sendVerificationCode")
    suspend fun sendVerificationCode(
        @Body request: SendVerificationCodeRequest
    ): ApiResponse<Any>

    /**
     * 이메일 인증 코드 검증
     */
    @POST("/auth/email/verifyVerificationCode")
    suspend fun verifyVerificationCode(
        @Body request: VerifyVerificationCodeRequest
    ): ApiResponse<VerifyVerificationCodeBody>

    /**
     * 이메일 가입 확인
     */
    @POST("/auth/exist")
    suspend fun exist(
        @Body request: AuthExistRequest
    ): ApiResponse<Any>

    /**
     * 토큰 갱신
     */
    @POST("/auth/refresh")
    suspend fun refreshToken(
        @Header("Authorization") refreshToken: String
    ): ApiResponse<RefreshTokenBody>

    /**
     * 비밀번호 초기화
     */
    @POST("/auth/resetPassword/email")
    suspend fun resetPassword(
        @Header("uuid") uuid: String,
        @Body request: ResetPasswordRequest
    ): ApiResponse<Any>

    /**
     * 로그인
     */
    @POST("/auth/signin")
    suspend fun signIn(
        @Header("uuid") uuid: String,
        @Body request: SignInRequest
    ): ApiResponse<RefreshTokenBody>

}
