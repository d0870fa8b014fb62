/*
 * A workflow step that offers a VIP dialog once while the activity is alive. enter gives the host
 * a VipDialogBlockChain, and the user's choice either leaves the step at once or first plays a
 * reward ad. Code 200 counts as success: it exits, and on the accept path it also marks the dialog
 * as shown.
 */
package com.pelsavel.android.me.workflow

import android.app.Activity
import com.pelsavel.android.me.core.AdLoaders
import com.pelsavel.android.me.core.VipDialogBlockChain
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.utils.AdLog

class VipDialogNode(
    private val activity: Activity,
    private val callback: WorkFlows.MainFlowCallback
) : WorkFlowNode {
    override fun enterCondition(): Boolean {
        return !AdLocalCache.vipDialogShowed
                && !activity.isFinishing
                && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow, payload: Any?) {
        // The activity can finish between enterCondition and enter, so this check is repeated.
        if (activity.isFinishing || activity.isDestroyed) {
            AdLog.d(
                "CJAdSdk.WorkFlow",
                "VipDialogNode enter, but activity is destroyed, skip."
            )
            exit(workFlow)
        } else {
            callback.showVipDialog(object : VipDialogBlockChain {
                override fun onDenied() {
                    exit(workFlow)
                }

                // exitFlow decides whether a failed ad still ends the step; for example, rewardErr
                // 500 with exitFlow false leaves the step open for another try.
                override fun onAccept(afterCall: (Int) -> Unit, exitFlow: Boolean) {
                    val rewardCall = { rewardErr: Int ->
                        afterCall(rewardErr)
                        if (rewardErr == 200) {
                            // Only this path sets the flag, so enterCondition returns false on
                            // later runs.
                            AdLocalCache.vipDialogShowed = true
                            exit(workFlow)
                        } else if (exitFlow) exit(workFlow)
                    }
                    AdLoaders.startRewardAd(
                        activity,
                        onDismissed = { rewardCall(200) },
                        onFailed = { rewardErr -> rewardCall(rewardErr) }
                    )
                }

                // Unlike onAccept, this path does not set vipDialogShowed, so the dialog can
                // appear again.
                override fun deniedWithAd(onReward: (Int) -> Unit, exitFlow: Boolean) {
                    AdLoaders.startRewardAd(
                        activity,
                        onDismissed = {
                            onReward(200)
                            exit(workFlow)
                        },
                        onFailed = { rewardErr ->
                            onReward(rewardErr)
                            if (rewardErr == 200) {
                                exit(workFlow)
                            } else if (exitFlow) exit(workFlow)
                        }
                    )
                }
            })
            AdLog.d(
                "CJAdSdk.WorkFlow",
                "VipDialogNode enter, show vip dialog."
            )
        }
    }

    /**
     * The calls exit(workFlow) above take the payload default from WorkFlowNode and end up here.
     */
    override fun exit(flow: WorkFlow, payload: Any?) {
        super.exit(flow, payload)
    }
}
