// Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle (CSJ) ad SDK; only the
// video orientation that InterstitialAdLoader passes to AdSlot.Builder.setOrientation.
package com.bytedance.sdk.openadsdk

object TTAdConstant {
    const val VERTICAL = 1
}
