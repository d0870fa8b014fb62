/*
 * Click handler whose kind selects the action: 0 dismisses a Dialog, 1 switches RaceActivity to
 * the 8000 target, and 2 starts reward loading for IdiomFragment. Any other kind calls
 * runWithCallback on the BaseActivity hosting MainFragment. target uses
 * View.OnCreateContextMenuListener as a type that Dialog, activity and fragment all share.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.view.View
import com.csxh.health.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.fragment.MainFragment
import kotlin.jvm.internal.Lambda
import listener.GuaClickAction
import app.dortevia.coroutine.MultiTaskAction
import app.presenter.tasks.handleRewardDetailError
import app.presenter.tasks.idiomRewardDetailCoroutine
import app.presenter.tasks.idiomRewardResultCoroutine
import loading.LoadingUtils

/**
 * 按 kind 分派的点击回调：关闭对话框、选中 8000 档位、加载成语数据或在首页执行带回调的操作
 * @param target 目标对象
 * @param kind lambda类型标识
 */
class RaceOptionListener(private val target: View.OnCreateContextMenuListener, private val kind: Int) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        when (kind) {
            0 -> (target as Dialog).dismiss()
            1 -> {
                val activity = target as RaceActivity
                // Tapping when 8000 is already selected does nothing, so onTargetChanged runs only
                // on an actual change.
                if (activity.selectedTarget != 8000) {
                    activity.selectedTarget = 8000
                    activity.tv_1000.isSelected = false
                    activity.tv_3000.isSelected = false
                    activity.tv_8000.isSelected = true
                    // Only the third triangle stays visible, marking 8000; INVISIBLE keeps the
                    // other two taking up layout space.
                    activity.binding.root.findViewById<View>(R.id.iv_triangle1).visibility = View.INVISIBLE
                    activity.binding.root.findViewById<View>(R.id.iv_triangle2).visibility = View.INVISIBLE
                    activity.binding.root.findViewById<View>(R.id.iv_triangle3).visibility = View.VISIBLE
                    activity.onTargetChanged()
                    // For two specific package names the selected label turns black and the others
                    // white; other packages keep their current colours.
                    if ("com.cssf.walkprofit" == activity.packageName || "com.csszy.walk" == activity.packageName) {
                        activity.tv_1000.setTextColor(Color.WHITE)
                        activity.tv_3000.setTextColor(Color.WHITE)
                        activity.tv_8000.setTextColor(Color.BLACK)
                    }
                }
            }
            2 -> {
                val fragment = target as IdiomFragment
                // ?. skips this when clickView is null; the view is made unclickable and the
                // loading indicator shown before the request starts.
                fragment.clickView?.isClickable = false
                LoadingUtils.show(fragment.requireActivity(), "数据加载中")
                // launch gets three lambdas: the detail request, a result handler carrying
                // GuaClickAction(1, fragment), and an error handler carrying MultiTaskAction(0,
                // fragment)::invoke.
                fragment.presenter.launch(
                    { idiomRewardDetailCoroutine() },
                    { idiomRewardResultCoroutine(it, GuaClickAction(1, fragment)) },
                    { handleRewardDetailError(it, MultiTaskAction(0, fragment)::invoke) }
                )
            }
            else -> {
                // The context is cast to BaseActivity, so a host of any other type throws
                // ClassCastException here.
                val fragment = target as MainFragment
                (fragment.requireContext() as BaseActivity<*, *>).runWithCallback(null, MultiTaskAction(1, fragment))
            }
        }
    }
}
