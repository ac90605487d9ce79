package network

import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.core.network.Response

/**
 * The data of a successful legacy response; a failed one throws ApiException with its code and
 * message, a successful one without data NullPointerException.
 */
fun <T> Response<T>.unwrapResponse(): T {
    if (success) return data!!
    throw ApiException(code, message)
}
