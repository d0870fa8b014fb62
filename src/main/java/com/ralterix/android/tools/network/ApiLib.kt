package com.ralterix.android.tools.network

import app.dialog.AppConfig

/** The client of the tools server, at the toolsHost of assets/host.properties. */
var apiLib: ApiLibService =
    RetrofitFactory.getInstance().create(AppConfig.toolsHost, ApiLibService::class.java)

@JvmName("apiLibService")
fun getApiLib(): ApiLibService = apiLib
