/*
 * Handles a withdraw-options result as a suspending function: a Success posts its withdraw money
 * list to the presenter's withdrawMoneyListData, anything else shows an error toast, and both
 * branches switch to Dispatchers.Main first.
 */
package app.presenter.tasks

import android.text.TextUtils
import com.jallenia.base.data.bean.WithdrawMoney
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.WithdrawActivityPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil

class PostWithdrawFlow(
    private val presenter: WithdrawActivityPresenter
) : suspend (Result<WithdrawMoney>) -> Unit 
{
    override suspend fun invoke(result: Result<WithdrawMoney>) {
        if (result is Result.Success) {
            withContext(Dispatchers.Main) {
                presenter.withdrawMoneyListData.postValue(result.data.withdrawMoneyList)
            }
        } else {
            withContext(Dispatchers.Main) {
                // A result that is not a Failure makes the safe cast yield null, so the empty
                // string leads to the fixed fallback toast below.
                val errorMsg = (result as? Result.Failure)?.errorMsg ?: ""
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showErrorToast("请求错误，未知异常")
                } else {
                    ToastUtil.showErrorToast(errorMsg)
                }
            }
        }
    }
}
