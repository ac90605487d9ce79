package com.mimeza.fromm.data.datasource.network.body

// 채널 리스트 조회시 발생하는 ERROR입니다.
sealed class FrommChannelListError {
    // 예외 케이스가 존재하지 않습니다.
    data class UnExpectedError(val message: String) : FrommChannelListError()

    companion object {
        /**
         * Every type becomes UnExpectedError. errorData is ignored, and a null type gives "Unknown
         * Error".
         */
        fun convert(type: String?, errorData: Map<String, Any>?): FrommChannelListError {
            return UnExpectedError(type ?: "Unknown Error")
        }
    }
}
