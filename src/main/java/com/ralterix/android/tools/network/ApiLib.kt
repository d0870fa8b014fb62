package com.ralterix.android.tools.network

/**
 * The client of the tools server. The server's address appears nowhere in the sources: this one
 * is a placeholder.
 */
var apiLib: ApiLibService =
    RetrofitFactory.getInstance().create("https://tools-api.example/", ApiLibService::class.java)

@JvmName("apiLibService")
fun getApiLib(): ApiLibService = apiLib
