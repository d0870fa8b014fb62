// Stand-in for com.bytedance.sdk.openadsdk.mediation.init.MediationConfig and its Builder of the
// GroMore mediation in the Pangle (CSJ) ad SDK, as AdSdk.preInitGroMore builds it.
package com.bytedance.sdk.openadsdk.mediation.init

/**
 * Copies the builder's settings into read-only fields on build, without checking any of them;
 * fields never set stay null or false.
 */
class MediationConfig private constructor(builder: Builder) {
    val userInfoForSegment: MediationConfigUserInfoForSegment? = builder.userInfo
    val isOpenAdnTest: Boolean = builder.openAdnTest
    val publisherDid: String? = builder.publisherDid
    val isHttps: Boolean = builder.https

    class Builder {
        internal var userInfo: MediationConfigUserInfoForSegment? = null
        internal var openAdnTest = false
        internal var publisherDid: String? = null
        internal var https = false

        fun setMediationConfigUserInfoForSegment(userInfo: MediationConfigUserInfoForSegment) =
            apply { this.userInfo = userInfo }

        fun setOpenAdnTest(open: Boolean) = apply { openAdnTest = open }

        fun setPublisherDid(did: String) = apply { publisherDid = did }

        fun setHttps(https: Boolean) = apply { this.https = https }

        fun build() = MediationConfig(this)
    }
}
