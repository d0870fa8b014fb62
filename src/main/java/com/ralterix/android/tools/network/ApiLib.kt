package com.ralterix.android.tools.network

/**
 * The address of the tools server, which appears nowhere in the sources: a placeholder. It is read
 * once, on the first call.
 */
var apiLibHost = "https://tools-api.example/"

val apiLib: ApiLibService by lazy {
    RetrofitFactory.getInstance().create(apiLibHost, ApiLibService::class.java)
}

@JvmName("apiLibService")
fun getApiLib(): ApiLibService = apiLib
