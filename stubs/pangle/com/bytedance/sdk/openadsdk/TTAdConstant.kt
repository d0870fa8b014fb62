// Stand-in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle (CSJ) ad SDK; only the
// video orientations that InterstitialAdLoader passes to AdSlot.Builder.setOrientation.
package com.bytedance.sdk.openadsdk

object TTAdConstant {
    const val VERTICAL = 1
    const val HORIZONTAL = 2
}
