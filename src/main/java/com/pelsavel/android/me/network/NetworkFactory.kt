package com.pelsavel.android.me.network

import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.network.converter.AESConverterFactory
import java.util.Properties
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the ad server's client from the settings in assets/ad_server.properties: baseUrl, and
 * the keys of the V8 request and response encryption.
 */
object NetworkFactory {

    private val settings by lazy {
        Properties().apply { AdSdk.appContext.assets.open("ad_server.properties").use { load(it) } }
    }

    val requestKey: String get() = settings.getProperty("requestKey", "")

    private val responseKey: String get() = settings.getProperty("responseKey", "")

    fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(settings.getProperty("baseUrl"))
        .client(OkHttpClient.Builder().addInterceptor(AdInterceptor()).build())
        .addConverterFactory(AESConverterFactory(GsonFactory.gson, responseKey))
        .build()
}
