/*
 * Builds Retrofit instances whose OkHttp client has fixed timeouts and the given interceptors, and
 * whose Moshi converter uses the app's JSON adapter factory and a Date adapter; buildApiService
 * turns one into a typed API proxy.
 */
package com.mimeza.fromm.data.datasource.network.utils

import com.squareup.moshi.Moshi
import java.util.Date
import java.util.concurrent.TimeUnit
import jsonadapter.AppJsonAdapter
import jsonfactory.AppJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {
    /**
     * Reified T lets the interface class be passed without an explicit Class argument; each call
     * builds a new client.
     */
    inline fun <reified T> buildApiService(baseUrl: String, interceptors: List<Interceptor>): T =
        create(baseUrl, interceptors).create(T::class.java)

    fun create(baseUrl: String, interceptors: List<Interceptor>): Retrofit {
        val builder = OkHttpClient.Builder().apply {
            val timeUnit: TimeUnit = TimeUnit.SECONDS

            // Connect, read and write each time out after 10 seconds, the OkHttp default.
            this.connectTimeout(10, timeUnit)
            this.readTimeout(10, timeUnit)
            this.writeTimeout(10, timeUnit)

            // Interceptors are added in list order, so the first one sees the request first and
            // the response last.
            for (it in interceptors) {
                this.addInterceptor(it)
            }
        }

        val client = builder.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(AppJsonAdapterFactory(0))
                        .add(Date::class.java, AppJsonAdapter(0).nullSafe())
                        .build()
                )
            )
            .build()
    }
}
