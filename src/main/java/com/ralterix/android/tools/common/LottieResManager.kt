package com.ralterix.android.tools.common

import app.dialog.AppConfig

/** The Lottie animations the tools load: the tools server serves them under lottie/. */
object LottieResManager {
    fun getUrlByName(name: String) = "${AppConfig.toolsHost}lottie/$name"
}
