/*
 * Wraps any live-message error code as UnExceptedError, using the code itself, or "Unknown Error"
 * when the code is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class SendLiveMessageError {

    data class UnExceptedError(val message: String) : SendLiveMessageError()

    companion object {
        fun convert(type: String?, errorData:Map<String,Any>?): SendLiveMessageError {
            return when(type) {
                else -> UnExceptedError(type?: "Unknown Error")
            }     
        }
    }

}
