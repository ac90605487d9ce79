/*
 * Calls onAuthError for any 401 response whose request URL has no match for the ignore regex, then
 * returns the response unchanged, so callers still see the 401.
 */
package com.mimeza.fromm.data.datasource.network.utils

import okhttp3.Interceptor
import okhttp3.Response

class AuthErrorInterceptor(
    private val ignore: Regex, private val onAuthError: () -> Unit,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val res = chain.proceed(req)

        val url = req.url.toString()
        val isIgnored = this.ignore.containsMatchIn(url)

        if (res.code == 401 && !isIgnored) {
            this.onAuthError()
        }

        return res
    }
}
