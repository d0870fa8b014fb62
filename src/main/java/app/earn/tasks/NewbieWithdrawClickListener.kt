/*
 * Sends the user to WithDrawActivity while the newbie withdraw task is unfinished (isComplete 0).
 * For any other value it claims the withdraw reward via receivePoint, then sets isComplete to -1
 * and calls adapter.onTaskClick.
 */
package app.earn.tasks

import android.content.Intent
import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.adapter.EarnTaskAdapter

/**
 * 新手提现任务点击监听器
 * 处理提现任务的领取和跳转逻辑
 */
class NewbieWithdrawClickListener(
    private val task: EarnGoldBean.NewbieTaskList,
    private val adapter: EarnTaskAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (task.isComplete == 0) {
            // 跳转至提现页面
            val intent = Intent(adapter.activity, WithDrawActivity::class.java)
            adapter.activity.startActivity(intent)
        } else {
            // 领取提现奖励
            adapter.presenter.receivePoint(
                adapter.activity,
                "/point/receiveWithdrawPoint",
                null,
                false
            ) {
                // -1 marks the reward as claimed in the adapter's task object before the list is
                // told to refresh.
                task.isComplete = -1
                adapter.onTaskClick.invoke()
            }
        }
    }
}
