/*
 * Works like the plain interstitial step, but the ad runs only when data is non-null; null data
 * leaves the node at once.
 */
package com.pelsavel.android.me.workflow

import android.app.Activity
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.utils.AdLog

class InterstitialWithDataCheckNode(
    private val activity: Activity,
) : WorkFlowNode {
    override fun enter(
        workFlow: WorkFlow,
        data: Any?,
    ) {
        if (data != null) {
            AdLog.d("CJAdSdk.WorkFlow", "InterstitialNode enter.")
            AdLoaders.startInterstitialAd(
                activity, onRelease = {
                    exit(workFlow, data)
                }
            )
        } else {
            // Null data skips the ad and exits straight away.
            exit(workFlow, data)
        }
    }
}
