/*
 * getWithdrawList fetches off the main thread and passes the result, with this presenter, to
 * PostWithdrawFlow. A thrown error, or a returned Result.Error, only shows a request-error toast.
 */
package com.jallenia.base.presenter

import androidx.lifecycle.MutableLiveData
import app.presenter.tasks.PostWithdrawFlow
import app.presenter.tasks.postWithdrawJob
import app.toast.ToastUtil
import com.jallenia.base.data.bean.WithdrawMoney
import com.jallenia.base.data.net.Result

/** The withdraw screen: the amounts the user may withdraw. */
class WithdrawActivityPresenter : BasePresenter() {
    val withdrawMoneyListData = MutableLiveData<List<String>>()

    @Suppress("UNCHECKED_CAST")
    fun getWithdrawList() {
        launch({ postWithdrawJob() }, { PostWithdrawFlow(this)(it as Result<WithdrawMoney>) }, { ToastUtil.show("请求错误，请检查网络") })
    }
}
