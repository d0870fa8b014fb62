// Stand-in for com.bytedance.sdk.openadsdk.AdSlot and its Builder of the Pangle (CSJ) ad SDK: the
// request for one ad placement, as the splash, reward, interstitial, feed and draw loaders build it.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class AdSlot private constructor(builder: Builder) {
    val codeId: String = builder.codeId

    /** Express view size in dp; a height of 0 leaves the height to the ad. */
    val expressViewAcceptedWidth: Float = builder.expressWidth
    val expressViewAcceptedHeight: Float = builder.expressHeight

    /** Image size in px. */
    val imgAcceptedWidth: Int = builder.imageWidth
    val imgAcceptedHeight: Int = builder.imageHeight
    val adCount: Int = builder.adCount
    val orientation: Int = builder.orientation
    val mediationAdSlot: MediationAdSlot? = builder.mediationAdSlot

    class Builder {
        internal var codeId = ""
        internal var expressWidth = 0f
        internal var expressHeight = 0f
        internal var imageWidth = 0
        internal var imageHeight = 0
        internal var adCount = 1
        internal var orientation = TTAdConstant.VERTICAL
        internal var mediationAdSlot: MediationAdSlot? = null

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }

        fun setExpressViewAcceptedSize(width: Float, height: Float) = apply {
            expressWidth = width
            expressHeight = height
        }

        fun setImageAcceptedSize(width: Int, height: Int) = apply {
            imageWidth = width
            imageHeight = height
        }

        fun setAdCount(count: Int) = apply { adCount = count }

        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun setMediationAdSlot(slot: MediationAdSlot) = apply { mediationAdSlot = slot }

        fun build() = AdSlot(this)
    }
}
