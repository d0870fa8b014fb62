/*
 * Handles the step-reward tap on MainFragment. For channel "004" it first refreshes the displayed
 * steps, asking for ACTIVITY_RECOGNITION on API 29 and above when it is missing. It then computes
 * how many steps since the recorded value can be exchanged, capping the daily total at 30000.
 * Depending on the result it shows a toast or, outside channel "003", runs ExchangeStepsLambda on
 * the activity. The capped step total is held in an IntRef that is shared with
 * MainCoinUpdateAction.
 */
package app.dortevia.coroutine

import android.Manifest
import android.os.Build
import android.view.View
import app.dialog.AppConfig
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.permission.PermissionChecker
import app.permission.request.PermissionRequest
import app.presenter.tasks.ExchangeStepsLambda
import app.steps.StepStore
import app.util.ToastUtil
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.ui.fragment.MainFragment
import com.ralterix.android.tools.widget.traffic.TrafficPermissionCallback
import kotlin.jvm.internal.Ref

internal class MainFragmentClick(private val fragment: MainFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // 发放奖励
        if (AppConfig.channel == "004") {
            // From API 29, ACTIVITY_RECOGNITION is a runtime permission; below that, steps are
            // refreshed without asking.
            if (Build.VERSION.SDK_INT >= 29) {
                if (!PermissionChecker.hasPermission(
                        fragment.requireContext(),
                        Manifest.permission.ACTIVITY_RECOGNITION
                    )
                ) {
                    // The tips dialog stays open and is handed to TrafficPermissionCallback
                    // together with the fragment when the result arrives.
                    val dialog = DialogHelper2.showPermissionTipsDialog(
                        fragment.requireActivity()
                    )
                    val request = PermissionRequest()
                    request.fragment = fragment
                    request
                        .addPermission(Manifest.permission.ACTIVITY_RECOGNITION)
                        .onResult(TrafficPermissionCallback(dialog, fragment))
                } else {
                    fragment.updateSteps(
                        StepStore.currentSteps(
                            AppHolder.AppContextProvider.get()
                        )
                    )
                }
            } else {
                fragment.updateSteps(
                    StepStore.currentSteps(
                        AppHolder.AppContextProvider.get()
                    )
                )
            }
        }

        val currentSteps = Ref.IntRef()
        currentSteps.element = StepStore.currentSteps(AppHolder.AppContextProvider.get())

        val recordedSteps = StepStore.recordedSteps(AppHolder.AppContextProvider.get())

        // For example, 12000 current and 5000 recorded gives 7000. With 35000 current and 20000
        // recorded, the cap makes stepCount 10000 and current 30000.
        var stepCount = (currentSteps.element - recordedSteps).toInt()
        if (currentSteps.element > 30000) {
            stepCount = (30000 - recordedSteps).toInt()
            currentSteps.element = 30000
        }

        when {
            // The branches are checked in order: a recorded total of at least 30000 first, then
            // fewer than 100 exchangeable steps, then the exchange.
            recordedSteps >= 30000 -> {
                // 确保 Fragment 仍已附加
                fragment.requireContext()
                // Channel "003" gets the same encouragement toast in every branch and never
                // exchanges steps.
                if (AppConfig.channel == "003") {
                    ToastUtil.show("多多运动，继续努力")
                } else {
                    ToastUtil.show("今日已达上限")

                }
            }
            stepCount < 100 -> {
                // 确保 Fragment 仍已附加
                fragment.requireContext()
                if (AppConfig.channel == "003") {
                    ToastUtil.show("多多运动，继续努力")
                } else {
                    ToastUtil.show("多多运动，赚取更多金币")
                }
            }
            else -> {
                // 确保 Fragment 仍已附加
                fragment.requireContext()
                if (AppConfig.channel == "003") {
                    ToastUtil.show("多多运动，继续努力")
                } else {
                    val presenter = fragment.presenter
                    val activity = fragment.activity
                    val steps = currentSteps.element
                    val updateCoinCallback = MainCoinUpdateAction(currentSteps, fragment)
                    // The loading toast is shown before the activity check, so it also appears
                    // when the network toast follows.
                    ToastUtil.show("加载中，请稍后")
                    if (activity == null) {
                        ToastUtil.show("当前网络不稳定，请重新操作")
                    } else {
                        (activity as BaseActivity<*, *>).runAction(
                            false,
                            block = ExchangeStepsLambda(stepCount, activity, presenter, steps, updateCoinCallback)
                        )
                    }
                }
            }
        }
    }
}
