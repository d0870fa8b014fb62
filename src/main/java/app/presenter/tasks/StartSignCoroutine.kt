/*
 * Runs the daily sign-in once the earn-gold data has loaded. The outer invoke stores the loaded
 * bean in the presenter and compares today's date with the one saved under sign:lastDate. If they
 * differ it launches the sign request; otherwise it hands the bean straight to the listener. A
 * successful sign records today's date, raises the continuity days, saves the returned point and
 * money into the user info and shows the sign dialog, whose two callbacks continue through the
 * activity. A failed or erroring sign request ends with the listener getting the loaded bean.
 */
package app.presenter.tasks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.base.util.DateFormats
import com.jallenia.base.util.ToastUtil

class StartSignCoroutine(
    private val presenter: EarnFragmentPresenter,
    private val activity: FragmentActivity?,

    ) : suspend (Result<EarnGoldBean>) -> Unit {

    private class SignRequestBlock : suspend () -> Result<GetGoldBean> {
        override suspend fun invoke(): Result<GetGoldBean> {
            // The sign request carries an empty parameter map.
            return execute {
                val api = getApi()
                api.doSign(HashMap())
            }
        }
    }

    private class SignResultHandler(
        private val earnResult: Result<EarnGoldBean>,
        private val presenter: EarnFragmentPresenter,
        private val activity: Activity?,
    ) : suspend (Result<GetGoldBean>) -> Unit {
        override suspend fun invoke(result: Result<GetGoldBean>) {
            if (result is Result.Success) {
                // Today's date is saved before the activity check, so the sign is not retried
                // today even when no dialog can be shown.
                AppHolder.getAppContext().getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE)
                    .edit {
                        putString("sign:lastDate", DateFormats.getCurrentDate())
                    }

                // earnResult is the Success checked by the outer invoke; for example 4 loaded days
                // gives 5 in the dialog.
                val continuityDays = (earnResult as Result.Success).data.continuityDays + 1

                // The read above comes first; while the presenter still holds the bean set by the
                // outer invoke, it is the same object as earnResult.data, so moving this line up
                // would show the old count plus two.
                presenter.earnGoldBean!!.continuityDays += 1

                // Point and money from the sign response overwrite the stored user info, which the
                // dialog callback then receives.
                val bean = UserManager.getUserInfo(AppHolder.getAppContext())
                bean.point = result.data.point
                bean.money = result.data.money
                UserManager.saveUserInfo(AppHolder.getAppContext(), bean)
                if (activity == null) {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                    return
                }
                DialogHelper2.showSignDialog(
                    activity as FragmentActivity,
                    continuityDays,
                    result.data.receivePoint,
                    SignDialogCallback(
                        activity,
                        presenter,
                        earnResult,
                        bean
                    ),
                    SignFailureCallback(presenter, activity)
                )
            } else {
                // A failed sign still hands the already loaded bean to the listener.
                presenter.listener?.onGoldLoaded(presenter.earnGoldBean!!)
            }
        }

        private class SignDialogCallback(
            private val activity: Activity?,
            private val presenter: EarnFragmentPresenter,
            private val result: Result<EarnGoldBean>,
            private val bean: UserBean
        ) : (Dialog) -> Unit {
            /**
             * Passes null and an EarnSignLambda holding the dialog, the earn result and the
             * updated user to the activity's p; the activity must be a BaseActivity.
             */
            override fun invoke(dialog: Dialog) {
                if (activity == null) {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                    return
                }
                (activity as BaseActivity<*, *>).p(
                    null,
                    EarnSignLambda(
                        presenter,
                        result,
                        dialog,
                        bean,
                        activity as FragmentActivity
                    )
                )
            }

        }

        private class SignFailureCallback(
            private val presenter: EarnFragmentPresenter,
            private val activity: Activity?
        ) :
            () -> Unit {
            /**
             * The listener gets the loaded bean even when activity is null; only the call to
             * o(false) needs the activity.
             */
            override fun invoke() {
                presenter.apply {
                    listener?.onGoldLoaded(earnGoldBean!!)
                }
                if (activity == null) {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                    return
                }
                (activity as BaseActivity<*, *>).o(
                    false,
                )
            }

        }
    }

    /**
     * Inner so it can reach the outer presenter; the throwable itself is not used.
     */
    private inner class SignErrorHandler : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            // 签到请求出错时仍将已加载的数据交给监听者
            presenter.listener?.onGoldLoaded(presenter.earnGoldBean!!)
        }
    }

    /**
     * Only a Success is handled; a Failure leaves the presenter unchanged and the listener
     * uncalled.
     */
    override suspend fun invoke(result: Result<EarnGoldBean>) {
        if (result is Result.Success) {
            presenter.earnGoldBean = result.data
            val lastDate = AppHolder.getAppContext().getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE)
                .getString("sign:lastDate", "")
            // 今天尚未签到时才发起签到请求
            if (lastDate != DateFormats.getCurrentDate()) {
                // Errors go to SignErrorHandler, which passes the loaded data to the listener.
                // Today's date is then not stored, so the next load tries again.
                presenter.launch(
                    SignRequestBlock(),
                    SignResultHandler(result, presenter, activity),
                    SignErrorHandler()
                )
            } else {
                // Already signed today, so the loaded bean goes straight to the listener.
                presenter.listener?.onGoldLoaded(presenter.earnGoldBean!!)

            }
        }
    }


}
