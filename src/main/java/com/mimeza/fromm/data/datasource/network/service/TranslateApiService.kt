package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.TranslationBody
import com.mimeza.fromm.data.datasource.network.body.TranslationRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 번역 API 서비스 인터페이스
 */
interface TranslateApiService {

    /**
     * 번역 API
     *
     * @param request 번역 요청 정보
     * @return ApiResponse<TranslationBody>
     */
    @POST("translate")
    suspend fun translate(
        @Body request: TranslationRequest
    ): ApiResponse<TranslationBody>

}
