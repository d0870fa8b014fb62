package com.jallenia.base.data.net

import com.ralterix.android.tools.common.Tools
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app. Once the user has signed in, every request carries the
 * token (Tools.token, kept up to date by UserManager.saveToken) in the "token" header.
 */
class RetrofitFactory private constructor() {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = Tools.token
            val request = chain.request()
            chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("token", token).build())
        }
        .build()

    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    companion object {
        private val shared by lazy { RetrofitFactory() }

        @JvmStatic
        fun getInstance(): RetrofitFactory = shared
    }
}
