/*
 * Handles the result of a request to start double mode for a given user. On success it writes the
 * new startDoublePoint into the user, caches that user and stores it as JSON in shared
 * preferences. It then posts an update event and reports the remaining seconds, the start and the
 * presenter's current double status to the presenter's callback. On failure it only shows the
 * error message.
 */
package app.presenter.tasks

import android.content.Context
import androidx.core.content.edit
import app.activity.UserManager
import app.dialog.AppHolder
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.util.EventBusHolder
import com.jallenia.base.util.ToastUtil
import com.google.gson.Gson

/**
 * 启动双倍模式（倍速模式）执行器
 */
class StartDoubleModeCoroutine(
    private val user: UserBean,
    private val presenter: MainFragmentPresenter
) : suspend (Result<StartDoubleBean>) -> Unit {
    private val callback: (() -> Unit)? = null

    override suspend fun invoke(result: Result<StartDoubleBean>) {
        when (result) {
            is Result.Success -> {
                // 更新用户倍速信息
                val userBean = user
                // userBean is the same object as user, so the bean passed in is changed as well.
                userBean.startDoublePoint = result.data.startDoublePoint
                
                // 保存用户信息并发送事件
                val context = AppHolder.getAppContext()
                // The cache and the stored JSON are both updated before the update event is
                // posted.
                UserManager.cachedUser = userBean
                val json = Gson().toJson(userBean)
                // The preference file and its key share one name; edit from core-ktx applies the
                // change without blocking.
                context.getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE)
                    .edit {
                        putString("user_info_bean_json", json)
                    }
                
                EventBusHolder.getDefault().post(UpdateUserInformationEvent(true))
                
                // 如果开启成功，执行回调并提示
                if (result.data.startDoublePoint == 1) {
                    callback?.invoke()
                    ToastUtil.show("双倍开启成功")
                }
                
                // 更新剩余秒数
                presenter.callback?.onLeftSeconds(result.data.leftSeconds)
                // 触发双倍模式已开启的通知
                presenter.callback?.onDoubleStarted()
                // 同步倍速模式状态
                presenter.callback?.onDoubleModeChanged(presenter.doubleStatus)
            }

            is Result.Failure -> {
                // A failure changes no user data and calls no presenter callback.
                ToastUtil.show(result.errorMsg)
            }
        }
    }
}
