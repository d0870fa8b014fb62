/*
 * Routes a lucky-draw result: success passes its data to successCallback, and failure runs
 * failureCallback and then shows the error message.
 */
package app.presenter.tasks

import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.ToastUtil

/**
 * 转盘抽奖结果处理器
 * 处理抽奖请求的结果
 */
class TurntableDrawCoroutine(
    private val successCallback: (GetLuckBean) -> Unit,
    private val failureCallback: () -> Unit

) : suspend (Result<GetLuckBean>) -> Unit {
    /**
     * 处理抽奖结果
     * 流程：根据抽奖结果执行不同操作
     */
    override suspend fun invoke(result: Result<GetLuckBean>) {
        when (result) {
            is Result.Success -> {
                successCallback(result.data)
            }

            is Result.Failure -> {
                failureCallback()
                // The failure callback has already run before this error toast appears.
                ToastUtil.showError(result.errorMsg)
            }
        }
    }
}
