/*
 * Builds click listeners that pass a dialog to a callback, plus a speed-test listener. That
 * listener stores a measured delay on the tester's result, creating the result if needed, and
 * reports it to parent with a stage code.
 */
package app.dialog

import android.app.Dialog
import android.view.View
import app.listener.SpeedTestCallback
import app.model.SpeedTestResult
import app.speedtest.SpeedTester

/**
 * 多形态 1 参数回调：
 * - forClose / forCloseAndEventNext: 点击按钮后把 dialog 交给回调
 * - forSpeedResult: 收集测速得到的 Long 结果，testing 为 true/false 时走两条不同链路
 */
internal object MultiModeLambda {
    inline fun forClose(dialog: Dialog, crossinline callback: (Dialog) -> Unit): (View) -> Unit =
        { _ -> callback(dialog) }

    inline fun forCloseAndEventNext(
        dialog: Dialog,
        crossinline callback: (Dialog) -> Unit,
    ): (View) -> Unit = { _ -> callback(dialog) }

    fun forSpeedResult(
        tester: SpeedTester,
        parent: (SpeedTestResult, Int) -> Unit,
    ): (Long) -> Unit = { delay ->
        if (tester.result == null) tester.result = SpeedTestResult(null)
        val result = tester.result
        result?.delay = delay
        if (tester.testing) {
            parent(result!!, 8)
            // Here parent must also be a SpeedTestCallback, because it is cast to one to start
            // phase 3; otherwise this line throws.
            tester.runPhase(3, parent as SpeedTestCallback)
        } else {
            tester.testing = false
            parent(result!!, 9)
        }
    }
}
