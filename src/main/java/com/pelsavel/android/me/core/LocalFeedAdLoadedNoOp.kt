package com.pelsavel.android.me.core

/**
 * Default loaded handler for local feed ads; ignores the ad. Pass it where no load notice is
 * wanted.
 */
internal object LocalFeedAdLoadedNoOp : ((Ad) -> Unit) {

    override fun invoke(ad: Ad) {
        // Nothing
    }
}
