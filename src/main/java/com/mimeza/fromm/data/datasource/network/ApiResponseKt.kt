package com.mimeza.fromm.data.datasource.network

/**
 * data is passed on even when null; errorConvertor runs only when success is false.
 */
inline fun <reified T, reified S> ApiResponse<T>.toResult(errorConvertor: (String?, Map<String, Any?>?) -> S):  ApiResult<T, S> {
    return when {
        success -> ApiResult.Success(data)
        else -> ApiResult.Failure(errorConvertor(errorType, errorData))
    }
}
