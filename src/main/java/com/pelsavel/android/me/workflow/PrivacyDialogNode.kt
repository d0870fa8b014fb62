/*
 * Asks the user for privacy consent as a workflow step, using the dialogs that MainFlowCallback
 * shows. enter picks the confirm dialog for a positive Int in data and the regular dialog
 * otherwise, and each dialog gets a PrivacyDialogBlockChain whose callbacks decide the outcome.
 * Accepting stores the agreement in AdLocalCache, so enterCondition is false from then on, and
 * denying with a reason of zero or less ends the process.
 */
package com.pelsavel.android.me.workflow

import android.app.Activity
import android.os.Process
import com.pelsavel.android.me.core.PrivacyDialogBlockChain
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.utils.AdLog
import kotlin.system.exitProcess

class PrivacyDialogNode(
    private val activity: Activity,
    private val callback: WorkFlows.MainFlowCallback,
) : WorkFlowNode {

    override fun enter(
        workFlow: WorkFlow,
        data: Any?,
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            // if current activity is destroyed or is finishing, can not show dialog, just skip.
            AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, but activity is destroyed, skip.")
            exit(workFlow)
            return
        }
        // Elvis binds tighter than >, so null or non-Int data counts as 0: data 2 shows the
        // confirm dialog, while data null or 0 shows the regular one.
        if (data as? Int ?: 0 > 0) {
            callback.showPrivacyConfirmDialog(object : PrivacyDialogBlockChain {
                override fun onAccept(afterCall: () -> Unit) {
                    // The flag is set before exit, so enterCondition already rejects this node
                    // when the workflow moves on.
                    AdLocalCache.isPrivacyAgree = true
                    AdLog.d("CJAdSdk.WorkFlow", "PrivacyConfirmDialog onAccept.")
                    afterCall()
                    exit(workFlow)
                }

                override fun onDenied(reason: Int) {
                    if (reason <= 0) {
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    }
                }
            })
            AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy confirm dialog.")
        } else {
            callback.showPrivacyDialog(object : PrivacyDialogBlockChain {
                override fun onAccept(afterCall: () -> Unit) {
                    AdLocalCache.isPrivacyAgree = true
                    AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialog onAccept.")
                    afterCall()
                    exit(workFlow)
                }

                override fun onDenied(reason: Int) {
                    if (reason <= 0) {
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    } else {
                        // A positive denial reason is passed to exit as data instead of ending the
                        // app.
                        exit(workFlow, reason)
                    }
                }
            }, false)
            AdLog.d("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.")
        }
    }

    /**
     * check if workflow can enter this node.
     */
    override fun enterCondition(): Boolean {
        return !AdLocalCache.isPrivacyAgree // enter only while the privacy is not agreed yet.
                && !activity.isFinishing && !activity.isDestroyed
    }
}
