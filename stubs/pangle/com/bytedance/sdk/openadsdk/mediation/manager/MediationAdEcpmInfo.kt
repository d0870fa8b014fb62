// Stand-in for com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo of the GroMore
// mediation in the Pangle (CSJ) ad SDK: which network filled an ad and at what eCPM (read by the
// loaders and renderers through getBestEcpm/getShowEcpm).
package com.bytedance.sdk.openadsdk.mediation.manager

/** [ecpm] is a decimal string, in cents per thousand shows. */
class MediationAdEcpmInfo(val sdkName: String, val ecpm: String) {
    override fun toString() = "MediationAdEcpmInfo(sdkName=$sdkName, ecpm=$ecpm)"
}
