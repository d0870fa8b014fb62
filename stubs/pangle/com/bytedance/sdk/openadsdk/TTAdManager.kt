// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle (CSJ) ad SDK, which the ad
// loaders reach through TTAdSdk.getAdManager() to create a TTAdNative.
package com.bytedance.sdk.openadsdk

import android.content.Context

interface TTAdManager {
    /** [context] is the activity the ads will be shown in. */
    fun createAdNative(context: Context): TTAdNative
}
