/*
 * Holds the integer result codes used across the SDK: 200 means success, and zero or negative
 * values mean failures, with the reward-ad codes running from 0 to -3 and at -100.
 */
package com.pelsavel.android.me.core

object ErrorCode {
    /**
     * Success is the only positive code; 0 is a failure code here.
     */
    const val Success = 200

    const val ErrorRewardAdInvalid = 0

    /**
     * 广告未加载完成
     */
    const val ErrorRewardAdNotReady = -1
    const val ErrorRewardAdVideoError = -2
    const val ErrorRewardAdSdkNotInit = -3

    /**
     * SDK 内部接口调用失败
     */
    const val ErrorInternalApi = -5

    /**
     * 激励广告请求失败
     */
    const val ErrorAdLoadFailed = -6

    /**
     * 网络异常
     */
    const val ErrorNetworkInvalid = -99

    /**
     * 激励广告未知异常
     */
    const val ErrorRewardAdUnknown = -100
}
