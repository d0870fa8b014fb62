/*
 * Shows the race sign-up dialog once joining succeeds. On a Success it reads the reward fields
 * from GetGoldBean and builds a Dialog whose layout is chosen by the app's package name. It fills
 * four step dates relative to today and wires the button to open the presenter's reward dialog,
 * then runs onJoined. A Failure only shows its error message.
 */
package app.presenter.tasks

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.RaceActivityPresenter
import com.csxh.health.R
import com.pelsavel.android.me.activity.InsertLinkClickListener
import com.ralterix.android.tools.loan.utils.DialogShowListener
import r7.ToastUtil
import v5.AppDialogStyle
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 加入比赛结果处理器：成功后显示加入比赛对话框；失败提示。
 */
class JoinRaceResultHandler(
    private val activity: Activity?,
    private val presenter: RaceActivityPresenter,
    private val onJoined: () -> Unit
) {
    suspend operator fun invoke(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            val doublePointSecret = result.data.doublePointSecret
            // Only the value 1 enables double points. Any other value, such as 0 or 2, maps to
            // false.
            val accessDoublePoint = if (result.data.accessDoublePoint == 1) true else false
            val receivePoint = result.data.receivePoint
            val point = result.data.point
            val money = result.data.money

            // A null activity ends handling before any dialog is built, so onJoined is not called
            // in that case.
            if (activity == null) {
                ToastUtil.showMessage("当前网络不稳定，请重新操作")
                return
            }
            val rewardPoint = result.data.receivePoint
            // This lambda is built now but runs only when the button is clicked. It passes the
            // captured reward values to the presenter's reward dialog.
            val onReceive = {
                activity?.let {
                    presenter.showRewardDialog(
                        it, doublePointSecret, accessDoublePoint, receivePoint, point,
                        money
                    )
                } ?: ToastUtil.showMessage("当前网络不稳定，请重新操作")
            }
            val dialog = Dialog(activity, R.style.ADDialogStyle)
            val inflater = LayoutInflater.from(activity)
            val packageName = activity.packageName
            // 按包名选择报名对话框布局，未匹配时为 0
            val raceDialog = AppDialogStyle.values()
                .firstOrNull { it.packageName == packageName }?.raceDialog ?: 0
            val view = inflater.inflate(raceDialog, null)
            val tvRaceIssue = view.findViewById<TextView>(R.id.tv_race_issue)
            val tvStep1Date = view.findViewById<TextView>(R.id.tv_step1_date)
            val tvStep2Date = view.findViewById<TextView>(R.id.tv_step2_date)
            val tvStep3Date = view.findViewById<TextView>(R.id.tv_step3_date)
            val tvStep4Date = view.findViewById<TextView>(R.id.tv_step4_date)
            val tvButton = view.findViewById<TextView>(R.id.tv_button)
            // Dates use the device's default time zone and locale. The issue number is tomorrow's
            // month and day, for example 0316 when today is 15 March.
            val format: DateFormat = SimpleDateFormat("MMdd")
            val tomorrow = Calendar.getInstance()
            tomorrow.add(Calendar.DATE, 1)
            val dayAfterTomorrow = Calendar.getInstance()
            dayAfterTomorrow.add(Calendar.DATE, 2)
            val issueDate = Calendar.getInstance()
            issueDate.add(Calendar.DATE, 1)
            tvRaceIssue.text = "成功报名" + format.format(issueDate.time) + "期达标赛"
            // The steps run from today to tomorrow 00:00, tomorrow 23:59 and the day after at
            // 00:00. With today as 15 March they read 03月15日, 03月16日 twice, and 03月17日.
            tvStep1Date.text = SimpleDateFormat("MM月dd日").format(Date()) + "(今天)"
            tvStep2Date.text = SimpleDateFormat("MM月dd日").format(tomorrow.time) + "(00:00)"
            tvStep3Date.text = SimpleDateFormat("MM月dd日").format(tomorrow.time) + "(23:59)"
            tvStep4Date.text = SimpleDateFormat("MM月dd日").format(dayAfterTomorrow.time) + "(00:00)"
            tvButton.text = "领取奖励" + rewardPoint + "金币"
            // The listener receives both the dialog and onReceive, so the button can open the
            // reward dialog.
            tvButton.setOnClickListener(InsertLinkClickListener(1, dialog, onReceive))
            dialog.setContentView(view)
            dialog.setOnShowListener(DialogShowListener(dialog, 2))
            dialog.setCanceledOnTouchOutside(false)
            // Showing is skipped on a finishing activity, but onJoined below still runs. The
            // caller is told of the join even when no dialog appears.
            if (!activity.isFinishing) {
                dialog.show()
            }
            onJoined()
        }
        if (result is Result.Failure) {
            ToastUtil.showMessage(result.errorMsg)
        }
    }
}
