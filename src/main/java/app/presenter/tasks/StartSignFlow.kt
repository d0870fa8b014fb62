/*
 * Reacts to an EarnGoldBean result by signing in at most once per stored date: on Success it
 * compares the saved last-sign date with DateFormats.today() and, if they differ, launches a
 * doSign request through the presenter. When that succeeds it saves today's date, raises the
 * continuity day count, copies point and money into the saved user info, then shows a sign dialog
 * whose actions either run a LuckRewardAction or call back and close. If the date already matches
 * it only invokes the callback; a non-Success input does nothing.
 */
package app.presenter.tasks

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.activity.UserManager
import app.util.DateFormats
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.LuckFragmentPresenter
import toast.ToastUtil

class StartSignFlow(
    private val presenter: LuckFragmentPresenter,
    private val callback: (EarnGoldBean) -> Unit,
    private val activity: FragmentActivity?
) : suspend (Result<EarnGoldBean>) -> Unit {

    override suspend fun invoke(result: Result<EarnGoldBean>) {
        if (result is Result.Success<EarnGoldBean>) {
            val data = result.data
            val context = AppHolder.AppContextProvider.getAppContext()
            val sharedPreferences = context.getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE)
            // The same string names both the preferences file and the key; a missing entry
            // defaults to an empty string.
            val dateKey = sharedPreferences.getString("sign:lastDate", "")
            val currentDate = DateFormats.today()

            // Sign only when the last stored sign date is not today
            if (dateKey != currentDate) {
                presenter.launch(
                    {
                        execute {
                            getApi().doSign(hashMapOf())
                        }
                    },
                    {
                        if (it is Result.Success) {
                            val ctx = AppHolder.AppContextProvider.getAppContext()
                            val today = DateFormats.today()
                            val sp = ctx.getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE)
                            val editor = sp.edit()
                            // The date is stored only after doSign succeeds; the failure lambda is
                            // empty, so a failed sign keeps the old date and a later call tries
                            // again.
                            editor.putString("sign:lastDate", today)
                            editor.apply()

                            // days is read before the increment and data is the same object as
                            // result.data, so 4 continuity days gives days = 5 and the field then
                            // also becomes 5.
                            val days = result.data.continuityDays + 1
                            data!!.continuityDays++

                            val userInfo = UserManager.getUserInfo(AppHolder.AppContextProvider.getAppContext())
                            // Point and money come from the doSign response and overwrite the
                            // cached user info before it is saved.
                            userInfo.point = it.data.point
                            userInfo.money = it.data.money
                            UserManager.saveUserInfo(AppHolder.AppContextProvider.getAppContext(), userInfo)

                            val currentActivity = activity
                            // Without an activity no dialog is shown, only a toast, even though
                            // the sign, date and user info have already been saved.
                            if (currentActivity == null) {
                                ToastUtil.showToast("当前网络不稳定，请重新操作")
                            } else {
                                val reward = it.data.receivePoint

                                DialogHelper2.showSignDialog(
                                    currentActivity,
                                    days,
                                    reward,
                                    { signDialog ->
                                        val ctxInner = activity
                                        // activity is read again when the dialog action fires; the
                                        // cast requires the host to be a BaseActivity.
                                        if (ctxInner == null) {
                                            ToastUtil.showToast("当前网络不稳定，请重新操作")
                                        } else {
                                            (ctxInner as BaseActivity<*, *>).runRewardAction(
                                                null,
                                                LuckRewardAction(
                                                    presenter,
                                                    result,
                                                    signDialog,
                                                    userInfo,
                                                    data,
                                                    ctxInner,
                                                    callback
                                                )
                                            )
                                        }
                                    },
                                    {
                                        // The close action reports the already incremented data
                                        // before asking the activity to run its close action with
                                        // false.
                                        callback(data)
                                        val ctxInner2 = activity
                                        if (ctxInner2 == null) {
                                            ToastUtil.showToast("当前网络不稳定，请重新操作")
                                        } else {
                                            (ctxInner2 as BaseActivity<*, *>).runCloseAction(false)
                                        }
                                    }
                                )
                            }
                        }
                    },
                    {}
                )
                // Returning skips the direct callback below; on this path the callback is reached
                // only through the dialog's close action or the LuckRewardAction.
                return
            }
            // Reached only when the stored date equals today, so the data goes back without a new
            // sign request.
            callback(data)
        }
    }
}
