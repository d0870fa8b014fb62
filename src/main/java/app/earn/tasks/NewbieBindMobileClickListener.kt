/*
 * Opens PhoneLoginActivity with the extra from=1 while the bind-mobile task is unfinished.
 * Otherwise it claims the task's reward via receivePoint, sets the task to -1 and refreshes
 * through adapter.onTaskClick.
 */
package app.earn.tasks

import android.content.Intent
import android.view.View
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.adapter.EarnTaskAdapter

/**
 * 新手绑定手机点击监听器
 * 处理绑定手机任务的跳转和领取奖励逻辑
 */
class NewbieBindMobileClickListener(
    private val task: EarnGoldBean.NewbieTaskList,
    private val adapter: EarnTaskAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Only 0 opens the login screen; any other value, including the -1 written after a claim,
        // takes the claim branch.
        if (task.isComplete == 0) {
            // 跳转至手机登录/绑定 Activity
            val intent = Intent(adapter.activity, PhoneLoginActivity::class.java).apply {
                putExtra("from", 1)
            }
            adapter.activity.startActivity(intent)
        } else {
            // 领取奖励
            adapter.presenter.receivePoint(
                adapter.activity,
                "/point/receiveBindMobilePoint",
                null,
                false
            ) {
                task.isComplete = -1
                adapter.onTaskClick.invoke()
            }
        }
    }
}
