package com.jallenia.walke.ui.fragment

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import app.activity.UserManager
import app.dialog.DialogActionLambda
import app.dialog.DialogHelper2
import app.dialog.DismissConfirmAction
import app.dialog.FragmentRouteAction
import app.dialog.FullWidthDialogListener
import app.dialog.MultiActionFunction
import app.dortevia.coroutine.DeferredAction
import app.permission.PermissionChecker
import app.permission.request.PermissionRequest
import app.redpacket.RedPacketCloseAction
import app.redpacket.SignChainCallback
import app.redpacket.SignCoroutine
import app.redpacket.StartSignCoroutine
import app.redpacket.StartSignErrorHandler
import app.step.StepStore
import app.taskchain.TaskChain
import com.csxh.health.R
import com.jallenia.base.base.BaseTaskChainFragment
import rules.ClockInRules
import style.AppDialogStyle
import tools.setClickDelay

/**
 * Runs the home's task chain, one run at a time (isChainBusy): the day's sign-in, the red packet
 * and its double, the double-mode notice and the step permission, each once the last is done.
 */
fun BaseTaskChainFragment<*, *>.refreshTaskChain() {
    if (isChainBusy) return
    isChainBusy = true
    TaskChain(listOf({ signStep(it) }, { redPacketStep(it) }, { doubleNoticeStep(it) }, { permissionStep(it) })) {
        isChainBusy = false
    }.start()
}

/** Signs in for the day, unless done (StartSignCoroutine). */
private fun BaseTaskChainFragment<*, *>.signStep(step: TaskChain.Node) {
    launchRequest({ SignCoroutine() }, { StartSignCoroutine(this, step)(it) }, StartSignErrorHandler(step))
}

/**
 * The red packet, unless claimed (prefs redPacket:close) or closed before: iv_open_red opens it
 * after a video (FragmentRouteAction), iv_close closes it.
 */
private fun BaseTaskChainFragment<*, *>.redPacketStep(step: TaskChain.Node) {
    val activity = requireActivity()
    val claimed = activity.getSharedPreferences("redPacket:close", 0).getInt("redPacket:close", 0) == 1
    if (claimed || isRedPacketFinished || ClockInRules.isRestricted(activity)) return step.next()
    val dialog = Dialog(activity, R.style.NewADDialogStyle)
    val layout = AppDialogStyle.entries.first { it.pkgName == activity.packageName }.layoutRes
    val view = LayoutInflater.from(activity).inflate(layout, null)
    view.findViewById<View>(R.id.tv_button).visibility = View.GONE
    val open = view.findViewById<View>(R.id.iv_open_red)
    open.visibility = View.VISIBLE
    open.setClickDelay(2000L) { FragmentRouteAction(this, step)(dialog) }
    val close = view.findViewById<View>(R.id.iv_close)
    close.visibility = View.VISIBLE
    close.setClickDelay(2000L, DismissConfirmAction(dialog, RedPacketCloseAction(this, step)))
    show(dialog, view)
}

/**
 * The double-mode notice, unless double mode is on: 点击开启双倍 starts it after a video
 * (DialogActionLambda.forChain), iv_close closes the notice (DeferredAction).
 */
private fun BaseTaskChainFragment<*, *>.doubleNoticeStep(step: TaskChain.Node) {
    val activity = requireActivity()
    if (UserManager.getUserInfo(activity).startDoublePoint == 1 || ClockInRules.isRestricted(activity)) return step.next()
    val dialog = Dialog(activity, R.style.NewADDialogStyle)
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_double_notice, null)
    view.findViewById<View>(R.id.tv_button).setClickDelay(2000L, MultiActionFunction(dialog, DialogActionLambda.forChain(this, step)))
    view.findViewById<View>(R.id.iv_close).setClickDelay(2000L, DismissConfirmAction(dialog, DeferredAction(this, step, 1)))
    show(dialog, view)
}

/**
 * Asks for the step-counting permission with its tips (SignChainCallback); once granted, before or
 * now, the stored steps are applied, which starts the counting.
 */
private fun BaseTaskChainFragment<*, *>.permissionStep(step: TaskChain.Node) {
    val permission = Manifest.permission.ACTIVITY_RECOGNITION
    if (Build.VERSION.SDK_INT < 29 || PermissionChecker.hasPermission(requireContext(), permission)) {
        applyStoredData(StepStore.load(requireContext()))
        return step.next()
    }
    val dialog = DialogHelper2.showPermissionTipsDialog(requireActivity())
    val request = PermissionRequest()
    request.fragment = this
    request.addPermission(permission).onResult(SignChainCallback(step, dialog, this))
}

private fun show(dialog: Dialog, view: View) {
    dialog.setContentView(view)
    dialog.setOnShowListener(FullWidthDialogListener(dialog))
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}
