/*
 * Builds ordered lists of WorkFlowNode steps for app startup and runs each list through a
 * SequenceWorkFlow, which calls MainFlowCallback.onFlowComplete on completion. Which dialog nodes
 * are included depends on AdLocalCache flags, read once while the list is built, and interstitial
 * nodes are placed around the dialogs.
 */
package com.pelsavel.android.me.workflow

import android.app.Activity

import com.pelsavel.android.me.core.PrivacyDialogBlockChain
import com.pelsavel.android.me.core.VipDialogBlockChain
import com.pelsavel.android.me.repository.localcache.AdLocalCache

object WorkFlows {
    @JvmStatic
    fun startMainFlow(activity: Activity, callback: MainFlowCallback) {
        // Example: if the VIP dialog has not been shown and privacy is not agreed, this gives
        // Interstitial, VipDialog, Interstitial, PrivacyDialog; if both are already done, it gives
        // a single Interstitial.
        val workFlowNodes = buildList<WorkFlowNode> {
            add(InterstitialNode(activity))
            val vipDialogShowed = AdLocalCache.vipDialogShowed
            if (!vipDialogShowed) {
                add(VipDialogNode(activity, callback))
                add(InterstitialNode(activity))
            }
            if (!AdLocalCache.isPrivacyAgree) {
                add(PrivacyDialogNode(activity, callback))
                // Adds a trailing interstitial after the privacy dialog only when no VIP dialog
                // was queued, so the privacy-only case gives Interstitial, PrivacyDialog,
                // Interstitial.
                if (vipDialogShowed) {
                    add(InterstitialNode(activity))
                }
            }
        }
        val workflow = SequenceWorkFlow(workFlowNodes, onComplete = { callback.onFlowComplete() })
        workflow.start()
    }

    @JvmStatic
    fun startMainFlowWithConfirm(activity: Activity, callback: MainFlowCallback) {
        val workFlowNodes = buildList<WorkFlowNode> {
            add(InterstitialNode(activity))
            val vipDialogShowed = AdLocalCache.vipDialogShowed
            if (!vipDialogShowed) {
                add(VipDialogNode(activity, callback))
                add(InterstitialNode(activity))
            }
            if (!AdLocalCache.isPrivacyAgree) {
                add(PrivacyDialogNode(activity, callback))
                // The privacy dialog is queued twice, with a data-checking interstitial between
                // the two.
                add(InterstitialWithDataCheckNode(activity))
                add(PrivacyDialogNode(activity, callback))
                if (vipDialogShowed) {
                    add(InterstitialNode(activity))
                }
            }
        }
        val workflow = SequenceWorkFlow(workFlowNodes, onComplete = { callback.onFlowComplete() })
        workflow.start()
    }

    @JvmStatic
    fun startSimpleMainFlow(activity: Activity, callback: MainFlowCallback) {
        val workFlowNodes = buildList<WorkFlowNode> {
            // Two interstitials are always queued here, and the VIP flag is not checked.
            add(InterstitialNode(activity))
            add(InterstitialNode(activity))
            if (!AdLocalCache.isPrivacyAgree) {
                add(PrivacyDialogNode(activity, callback))
                add(InterstitialNode(activity))
            }
        }
        val workflow = SequenceWorkFlow(workFlowNodes, onComplete = { callback.onFlowComplete() })
        workflow.start()
    }

    /**
     * Implemented by the caller; nodes receive it to show dialogs, and the two no-op defaults need
     * not be overridden.
     */
    interface MainFlowCallback {
        fun showVipDialog(vipDialogBlockChain: VipDialogBlockChain)
        fun showPrivacyDialog(privacyDialogBlockChain: PrivacyDialogBlockChain, withConfirm: Boolean)
        fun showPrivacyConfirmDialog(chain: PrivacyDialogBlockChain) {}
        fun onFlowComplete() {}
    }

}
