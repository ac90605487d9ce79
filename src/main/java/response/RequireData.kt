package response

import com.mimeza.fromm.core.network.Response
import network.unwrapResponse

/** The data of a successful legacy response, else ApiException (see unwrapResponse). */
fun <T> Response<T>.requireData(): T = unwrapResponse()
