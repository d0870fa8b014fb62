/*
 * Handles a successful earn-gold result by signing in at most once per DateFormats.today() value,
 * tracked as a date string in shared preferences. If the stored date differs, it launches doSign
 * through the presenter. When that call succeeds, it records today, raises the streak and copies
 * point and money into the saved user info. It then shows the sign dialog: the first callback
 * plays a reward video ending in ClaimGoldAction, and the second reports the data to onSuccess and
 * shows a full-screen ad. If the user already signed today, onSuccess gets the data directly.
 */
package app.presenter.tasks

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.DialogHelper2
import app.toast.ToastUtil
import app.util.DateFormats
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.IdiomFragmentPresenter

internal class StartSignCoroutine2(
    private val presenter: IdiomFragmentPresenter,
    private val onSuccess: (EarnGoldBean) -> Unit,
    private val activity: FragmentActivity?,
) : suspend (Result<EarnGoldBean>) -> Unit {
    override suspend operator fun invoke(
        result: Result<EarnGoldBean>,
    ) {
        // Any result other than Result.Success falls through, so neither a request nor onSuccess
        // happens.
        if (result is Result.Success) {
            val data = result.data
            // The same name serves as both the preferences file and the key, and the write below
            // must use both unchanged for this comparison to ever match.
            val lastSignDateString = AppHolder.AppContextProvider.getContext()
                .getSharedPreferences("sign:lastDate", 0)
                .getString("sign:lastDate", "")
            val today = DateFormats.today()
            // Only sign once per day; otherwise hand the current data straight back
            if (lastSignDateString != today) {
                // The second lambda takes the Result of the doSign call. The third lambda is
                // empty, so whatever launch passes to it is ignored.
                presenter.launch(
                    {
                        // doSign is sent an empty parameter map.
                        execute { getApi().doSign(HashMap<String, String>()) }
                    },
                    { apiResult: Result<GetGoldBean> ->
                        if (apiResult is Result.Success) {
                            // Today is recorded only after doSign succeeds, so after a failure the
                            // next invocation tries to sign again.
                            val editor = AppHolder.AppContextProvider.getContext()
                                .getSharedPreferences("sign:lastDate", 0)
                                .edit()
                            editor.putString("sign:lastDate", DateFormats.today())
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so a later check reads today.
                            editor.apply()
                            // Example: an earn result with continuityDays 4 gives num 5. Because
                            // data holds result.data, the new count is written into the object
                            // onSuccess later receives.
                            val num = result.data.continuityDays + 1
                            data.continuityDays = num
                            // Reloads the stored user, overwrites point and money with the values
                            // the server returned, and saves it back.
                            val newUserInfo =
                                UserManager.getUserInfo(AppHolder.AppContextProvider.getContext())
                            newUserInfo.point = apiResult.data.point
                            newUserInfo.money = apiResult.data.money
                            UserManager.saveUserInfo(AppHolder.AppContextProvider.getContext(), newUserInfo)
                            val receivePoint = apiResult.data.receivePoint
                            val context = activity
                            // With no activity the dialog is skipped and only the retry toast
                            // appears.
                            if (context == null) {
                                ToastUtil.show("当前网络不稳定，请重新操作")
                            } else {
                                DialogHelper2.showSignDialog(
                                    context,
                                    num,
                                    receivePoint,
                                    { addGoldDialog: Dialog ->
                                        val context2 = activity
                                        // The cast to BaseActivity throws for any other
                                        // FragmentActivity. ClaimGoldAction receives the earn
                                        // result, the dialog, the updated user, the data, the
                                        // activity and onSuccess.
                                        if (context2 == null) {
                                            ToastUtil.show("当前网络不稳定，请重新操作")
                                        } else {
                                            (context2 as BaseActivity<*, *>).showRewardVideo(
                                                null,
                                                presenter.ClaimGoldAction(
                                                    result,
                                                    addGoldDialog,
                                                    newUserInfo,
                                                    data,
                                                    context2,
                                                    onSuccess,
                                                ),
                                            )
                                        }
                                    },
                                    {
                                        // onSuccess runs before the activity check, so the caller
                                        // gets the updated data even when no ad can be shown.
                                        onSuccess(data)
                                        val context2 = activity
                                        if (context2 == null) {
                                            ToastUtil.show("当前网络不稳定，请重新操作")
                                        } else {
                                            (context2 as BaseActivity<*, *>).showFullScreenAd(false)
                                        }
                                    },
                                )
                            }
                        }
                    },
                    { },
                )
            } else {
                // Already signed today: no request is made, and data goes unchanged to onSuccess.
                onSuccess(data)
            }
        }
    }
}
