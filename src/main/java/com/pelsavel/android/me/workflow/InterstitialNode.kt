/*
 * Runs an interstitial ad as one workflow step: enter starts the ad through AdLoaders and calls
 * exit with the same data from the onRelease callback.
 */
package com.pelsavel.android.me.workflow

import android.app.Activity
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.utils.AdLog

class InterstitialNode(
    private val activity: Activity,
) : WorkFlowNode {

    override fun enter(
        workFlow: WorkFlow,
        data: Any?,
    ) {
        AdLog.d("CJAdSdk.WorkFlow", "InterstitialNode enter.")
        AdLoaders.startInterstitialAd(
            activity, onRelease = {
                exit(workFlow, data)
            }
        )
    }
}
