/*
 * Handles the bind-WeChat task by checking the user's bindWechat flag rather than the task state.
 * Unbound users trigger adapter.onExtraClick. Bound users claim the reward through receivePoint,
 * after which the task is set to -1 and adapter.onTaskClick runs. The user comes from
 * UserManager.userBean, which is filled from the cached JSON preference when memory is empty.
 */
package app.earn.tasks

import android.content.Context
import android.view.View
import app.activity.UserManager
import app.dialog.AppHolder
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.walke.ui.adapter.EarnTaskAdapter
import com.google.gson.Gson

/**
 * 新手任务绑定微信点击监听器
 * 处理绑定微信任务的领取和刷新逻辑
 */
class NewbieBindWechatClickListener(
    private val task: EarnGoldBean.NewbieTaskList,
    private val adapter: EarnTaskAdapter
) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = AppHolder.AppContextProvider.context()
        // 缓存为空时从本地读取用户信息
        if (UserManager.userBean == null) {
            val string = context.getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE)
                .getString("user_info_bean_json", "")
            if (!string.isNullOrEmpty()) {
                UserManager.userBean = Gson().fromJson(string, UserBean::class.java)
            }
        }

        // With neither an in-memory nor a cached user, a default UserBean is used, so the branch
        // below depends on its default bindWechat value.
        val userBean: UserBean = UserManager.userBean ?: UserBean()

        // 控制逻辑：检查是否已绑定微信
        // 0 代表未绑定
        if (userBean.bindWechat == 0) {
            // 触发外部处理
            adapter.onExtraClick.invoke()
        } else {
            // 已绑定，调用接口领取任务奖励
            adapter.presenter.receivePoint(
                adapter.activity,
                "/point/receiveBindWechatPoint",
                null,
                false
            ) {
                task.isComplete = -1
                adapter.onTaskClick.invoke()
            }
        }
    }
}
