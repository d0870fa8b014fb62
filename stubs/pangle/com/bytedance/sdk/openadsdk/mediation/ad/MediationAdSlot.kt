// Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot and its Builder of the
// GroMore mediation in the Pangle (CSJ) ad SDK: the mediation part of an AdSlot.
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot private constructor(builder: Builder) {
    val isMuted: Boolean = builder.muted
    val volume: Float = builder.volume
    val isBidNotify: Boolean = builder.bidNotify
    val isSplashShakeButton: Boolean = builder.splashShakeButton
    val isSplashPreLoad: Boolean = builder.splashPreLoad

    class Builder {
        internal var muted = false
        internal var volume = 1f
        internal var bidNotify = false
        internal var splashShakeButton = false
        internal var splashPreLoad = false

        fun setMuted(muted: Boolean) = apply { this.muted = muted }

        /** 0 to 1. */
        fun setVolume(volume: Float) = apply { this.volume = volume }

        fun setBidNotify(notify: Boolean) = apply { bidNotify = notify }

        fun setSplashShakeButton(enable: Boolean) = apply { splashShakeButton = enable }

        fun setSplashPreLoad(preload: Boolean) = apply { splashPreLoad = preload }

        fun build() = MediationAdSlot(this)
    }
}
