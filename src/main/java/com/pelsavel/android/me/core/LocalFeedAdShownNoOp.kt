/*
 * Ignores the ad, adSpaceId and sequence of a shown local feed ad.
 */
package com.pelsavel.android.me.core

internal object LocalFeedAdShownNoOp : ((Ad, Int, Int) -> Unit) {

    override fun invoke(ad: Ad, adSpaceId: Int, sequence: Int) {
        // Nothing
    }
}
