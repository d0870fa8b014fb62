package com.ralterix.android.tools.network

import com.ralterix.android.tools.common.Tools
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the tools; every request carries the user's token (Tools.token).
 */
class RetrofitFactory private constructor() {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", Tools.token).build())
        }
        .build()

    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    companion object {
        private val factory by lazy { RetrofitFactory() }

        @JvmStatic
        fun getInstance(): RetrofitFactory = factory
    }
}
