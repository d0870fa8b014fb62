/*
 * Finishes a WeChat login by storing what the server returned. On success, it saves the token, the
 * user info and the step number. It also clears the stored last sign date and resets the in-memory
 * sign flag, so the sign state is checked again. On failure, it shows a toast. The callback always
 * runs last with the success flag.
 */
package app.presenter.tasks

import android.content.Context
import androidx.core.content.edit
import app.activity.UserManager
import app.dialog.AppHolder.AppContextProvider
import step.StepStore
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import daily.DailyCounter
import util.ToastUtil

fun handleWechatLogin(
    result: Result<UserBean>,
    callback: (Boolean) -> Unit
) {
    val success = result is Result.Success
    if (success) {
        UserManager.saveToken(AppContextProvider.getApplication(), (result as Result.Success).data.token)
        UserManager.saveUserInfo(AppContextProvider.getApplication(), (result as Result.Success).data)
        StepStore.saveStepNumber(AppContextProvider.getApplication(), (result as Result.Success).data.stepNumber)
        // The key is set to an empty string rather than removed, so a later read gets "" instead
        // of its default.
        val sp = AppContextProvider.getApplication().getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE)
        sp.edit {
            putString("sign:lastDate", "")
        }
        DailyCounter.signChecked = false
    }
    if (result is Result.Failure) {
        ToastUtil.showToast("微信登录失败")
    }
    // The callback also runs with false for results that are neither Success nor Failure, and no
    // toast is shown for them.
    callback.invoke(success)
}
