/*
 * One Function1 picks a single action by kind and casts target to the type that branch needs, so a
 * kind paired with the wrong target throws ClassCastException when invoked. Kinds 0 to 4 dismiss a
 * Dialog, cancel a coroutine Job, finish ClockInActivity, show a rule dialog over GuaGuaActivity,
 * or open WithDrawActivity from MainFragment. Any other kind builds ShareData for MyFragment and
 * hands it to ShareDispatcher. The argument passed to invoke is ignored.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.csxh.health.R
import com.jallenia.base.data.bean.ShareData
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Lambda
import share.ShareDispatcher

/**
 * 按 kind 分派的回调：关闭对话框、取消任务、结束页面、弹出刮刮卡规则、跳转提现或分享
 * @param kind lambda类型标识
 * @param target 目标对象
 */
class DispatchClickListener(private val kind: Int, private val target: Any) : Lambda<kotlin.Unit>(1), Function1<Any?, kotlin.Unit> {
    override fun invoke(it: Any?): kotlin.Unit {
        when (kind) {
            0 -> (target as Dialog).dismiss()
            1 -> (target as Job).cancel()
            2 -> (target as ClockInActivity).finish()
            3 -> {
                val activity = target as GuaGuaActivity

                val dialog = Dialog(activity, R.style.NewADDialogStyle)
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_guagua_rule, null)
                val button = view.findViewById<TextView>(R.id.tv_button)

                // !! throws if the inflated layout has no tv_button; DismissClickAction receives
                // the same dialog that is shown below.
                button!!.setClickDelay(2000L, DismissClickAction(dialog))

                dialog.setContentView(view)
                // The show listener is registered before show() so it is already attached when the
                // dialog first appears.
                dialog.setOnShowListener(DialogSizeListener(dialog, 0))
                // Outside taps do not close the rule dialog; it still responds to back because
                // cancelable is left at its default.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            4 -> {
                val fragment = target as MainFragment
                fragment.startActivity(Intent(fragment.context, WithDrawActivity::class.java))
            }
            else -> {
                val dispatcher = ShareDispatcher()
                val data = ShareData()
                data.description = "每天走几步就能挣钱，健康收益两不误"
                // requireActivity() throws IllegalStateException if the fragment is detached when
                // the default branch runs.
                data.title = "我在${(target as MyFragment).requireActivity().getString(com.qq.e.R.string.app_name)}App每天挣几十，你也一起来赚零花钱吧!"
                data.url = AppConfig.shareUrl
                dispatcher.share(data)
            }
        }
    }
}
