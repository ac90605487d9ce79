package com.mimeza.fromm.data.datasource.network

/**
 * data is passed on even when null; errorConvertor runs only when success is false, and gets
 * errorData without its null entries (empty when absent), which every XError.convert accepts.
 */
inline fun <reified T, reified S> ApiResponse<T>.toResult(errorConvertor: (String?, Map<String, Any>) -> S):  ApiResult<T, S> {
    return when {
        success -> ApiResult.Success(data)
        else -> ApiResult.Failure(errorConvertor(errorType, errorData.orEmpty().filterValues { it != null }.mapValues { it.value!! }))
    }
}
