// Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd of the Pangle (CSJ) ad SDK: a feed (in-stream)
// native ad, which FeedAdLoader loads.
package com.bytedance.sdk.openadsdk

interface TTFeedAd : TTNativeAd
