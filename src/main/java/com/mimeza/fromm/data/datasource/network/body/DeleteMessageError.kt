/*
 * Turns any error type string into an UnExceptedError that carries that string, or "Unknown Error"
 * when the type is null.
 */
package com.mimeza.fromm.data.datasource.network.body

sealed class DeleteMessageError{

    data class UnExceptedError(val message: String) : DeleteMessageError()


    companion object{
        fun convert(type: String?, errorData: Map<String, Any>?): DeleteMessageError{
            return when(type){
                else -> UnExceptedError(type?: "Unknown Error")
            }
        }
    }
}
