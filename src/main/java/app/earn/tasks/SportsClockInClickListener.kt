/*
 * Drives a sport clock-in task by its status value. Status 0 starts the clock-in through
 * presenter.launch, and status 2 claims the reward through receivePoint. Any other status, or a
 * task that has reached its total, ignores the click. Both paths send the task type as the "type"
 * parameter and update the task in place before calling adapter.onTaskClick.
 */
package app.earn.tasks

import android.view.View
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import app.presenter.tasks.ClaimResultHandler
import app.presenter.tasks.SportTaskErrorHandler
import app.presenter.tasks.SportTaskSuspend

class SportsClockInClickListener(
    private val task: EarnGoldBean.SportsClockInList,
    private val adapter: EarnTaskAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 完成次数已达上限
        if (task.completeNumber == task.total) {
            return
        }

        when (task.status) {
            0 -> {
                // 开始打卡任务
                val map = hashMapOf("type" to task.type.toString())

                val presenter = adapter.presenter
                val activity = adapter.activity
                // Passed to ClaimResultHandler: status 1 marks the clock-in as running, and
                // timeSlot restarts from intervalSeconds.
                val onStarted = {
                    task.status = 1
                    task.timeSlot = task.intervalSeconds
                    adapter.onTaskClick.invoke()
                }
                (activity as BaseActivity<*, *>).showLoading(false)
                presenter.launch(
                    { SportTaskSuspend(map) },
                    { ClaimResultHandler(it, onStarted) },
                    { SportTaskErrorHandler(it) }
                )
            }
            2 -> {
                // 领取打卡奖励
                val map = hashMapOf("type" to task.type.toString())
                adapter.presenter.receivePoint(
                    activity = adapter.activity,
                    url = "/point/receiveSportPoint",
                    parameters = map,
                    isHideDialog = true
                ) {
                    // With total 3 and completeNumber 2, this claim makes it 3 and resets status
                    // to 0, so the check at the top ignores later clicks.
                    task.status = 0
                    task.completeNumber += 1
                    adapter.onTaskClick.invoke()
                }
            }
        }
    }
}
