// Stand-in for com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment of the
// GroMore mediation in the Pangle (CSJ) ad SDK: the user and channel AdSdk sets for traffic
// segmentation.
package com.bytedance.sdk.openadsdk.mediation.init

class MediationConfigUserInfoForSegment {
    var userId: String? = null
    var channel: String? = null
}
