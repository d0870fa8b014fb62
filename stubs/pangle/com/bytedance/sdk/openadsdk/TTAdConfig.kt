// Stand-in for com.bytedance.sdk.openadsdk.TTAdConfig and its Builder of the Pangle (CSJ) ad SDK:
// the settings AdSdk.preInitGroMore hands to TTAdSdk.init.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

/**
 * Holds the ad SDK settings collected by its Builder; each setter stores one value and returns the
 * builder for chaining, and build copies them into read-only properties, with unset ones left at
 * the Builder's defaults.
 */
class TTAdConfig private constructor(builder: Builder) {
    val appId: String = builder.appId
    val appName: String = builder.appName
    val isDebug: Boolean = builder.debug
    val isUseMediation: Boolean = builder.useMediation
    val directDownloadNetworkType: IntArray = builder.directDownloadNetworkType
    val titleBarTheme: Int = builder.titleBarTheme
    val customController: TTCustomController? = builder.customController
    val isAllowShowNotify: Boolean = builder.allowShowNotify
    val mediationConfig: MediationConfig? = builder.mediationConfig

    class Builder {
        internal var appId = ""
        internal var appName = ""
        internal var debug = false
        internal var useMediation = false
        internal var directDownloadNetworkType = IntArray(0)
        internal var titleBarTheme = 0
        internal var customController: TTCustomController? = null
        internal var allowShowNotify = true
        internal var mediationConfig: MediationConfig? = null

        fun appId(appId: String) = apply { this.appId = appId }

        fun appName(appName: String) = apply { this.appName = appName }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun useMediation(useMediation: Boolean) = apply { this.useMediation = useMediation }

        /** The network types on which a download may start without asking. */
        fun directDownloadNetworkType(vararg types: Int) = apply { directDownloadNetworkType = types }

        fun titleBarTheme(theme: Int) = apply { titleBarTheme = theme }

        fun customController(controller: TTCustomController) = apply { customController = controller }

        fun allowShowNotify(allow: Boolean) = apply { allowShowNotify = allow }

        fun setMediationConfig(config: MediationConfig) = apply { mediationConfig = config }

        fun build() = TTAdConfig(this)
    }
}
