// Stand-in for com.bytedance.sdk.openadsdk.CSJAdError of the Pangle (CSJ) ad SDK: the error a
// splash load or render fails with (SplashAdLoader reads code and msg).
package com.bytedance.sdk.openadsdk

class CSJAdError(val code: Int, val msg: String) {
    override fun toString() = "CSJAdError(code=$code, msg=$msg)"
}
