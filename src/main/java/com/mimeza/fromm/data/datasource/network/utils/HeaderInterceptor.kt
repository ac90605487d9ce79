/*
 * Adds to each request a User-Agent built from the app version, Android release and device model,
 * plus a bearer token taken from TokenStorage.
 */
package com.mimeza.fromm.data.datasource.network.utils

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val tokenStorage: TokenStorage,
    private val versionName: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        val src = chain.request().url.newBuilder().build()
        requestBuilder.url(src)

        val userAgent =
            "Fromm($versionName;android;${Build.VERSION.RELEASE};${Build.MODEL})"
        requestBuilder.header("User-Agent", userAgent)

        // The token is read on every request, so a token set later applies to the next call.
        requestBuilder.header("Authorization", "Bearer ${this.tokenStorage.accessToken}")

        return chain.proceed(requestBuilder.build())
    }
}
