/*
 * Handles a click on a daily task row by its numeric type. Type 2 claims a video reward. Type 3
 * either claims a pending share reward or starts a share. Other types do nothing. Each claim goes
 * through the adapter's presenter.receivePoint, and its trailing lambda updates the task object in
 * place and then calls adapter.onTaskClick so the list can refresh.
 */
package app.earn.tasks

import android.view.View
import app.dialog.AppConfig
import app.dialog.AppHolder
import app.share.ShareDispatcher
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.ShareData
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import com.qq.e.R

/**
 * 主要任务点击处理类
 * 处理每日任务（分享/视频）的点击领取逻辑
 */
class EarnTaskClickListener(
    private val task: EarnGoldBean.PointDailyTaskList,
    private val adapter: EarnTaskAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (task.type) {
            2 -> { // 视频任务
                // Both checks must pass: with total 5, completeNumber 4 and timeSlot 0, one more
                // claim is allowed; after it, 5 < 5 fails and later clicks are ignored.
                if (task.completeNumber < task.total) {
                    if (task.timeSlot <= 0) {
                        adapter.presenter.receivePoint(
                            adapter.activity,
                            "/point/receiveVideoPoint",
                            null,
                            true
                        ) {
                            task.completeNumber += 1
                            adapter.onTaskClick.invoke()
                        }
                    }
                }
            }
            3 -> { // 分享任务
                // access 1 means a reward is waiting; the callback sets it back to 0, so the next
                // click shares again instead of claiming twice.
                if (task.access == 1) {
                    // 领取奖励
                    adapter.presenter.receivePoint(
                        adapter.activity,
                        "point/receiveOtherWithdrawPoint",
                        null,
                        true
                    ) {
                        adapter.hasInvited = false
                        task.access = 0
                        adapter.onTaskClick.invoke()
                    }
                } else {
                    // 执行分享逻辑
                    val dispatcher = ShareDispatcher()
                    val shareData = ShareData().apply {
                        title = "我在${AppHolder.AppContextProvider.context().getString(R.string.app_name)}App每天挣几十，你也一起来赚零花钱吧!"
                        description = "每天走几步就能挣钱，健康收益两不误"
                        url = AppConfig.shareUrl
                        img_url = ""
                    }
                    dispatcher.share(shareData)
                }
            }
        }
    }
}
