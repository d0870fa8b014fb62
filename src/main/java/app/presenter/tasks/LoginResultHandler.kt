/*
 * Applies the outcome of a login. A success stores the token, user info and step count, clears the
 * saved sign date, runs onSuccess and toasts. A failure toasts the server message, or a fixed
 * verification-code message when that message is empty, and an error result shows the same fixed
 * message. Whatever the result, the shared loading dialog is dismissed if it is showing, and its
 * holder is cleared.
 */
package app.presenter.tasks

import android.content.Context
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.LoadingDialogHolder
import step.StepStore
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import toast.ToastUtil

class LoginResultHandler(
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke(result: Result<UserBean>) {
        when (result) {
            is Result.Success -> {
                // 1. 保存 token 和 UserInfo
                UserManager.saveToken(AppHolder.requireContext(), result.data.token)
                UserManager.saveUserInfo(AppHolder.requireContext(), result.data)
                StepStore.saveStepNumber(AppHolder.requireContext(), result.data.stepNumber)
                // This runs after the new user's data is stored and before onSuccess; apply()
                // writes in the background.
                AppHolder.requireContext().getSharedPreferences("sign:lastDate", Context.MODE_PRIVATE)
                    .edit().putString("sign:lastDate", "").apply()
                // 2. 回调成功操作
                onSuccess()
                ToastUtil.showToast("绑定成功")
            }
            is Result.Failure -> {
                if (result.errorMsg.isEmpty()) {
                    ToastUtil.showToast("验证码错误")
                } else {
                    ToastUtil.showToast(result.errorMsg)
                }
            }
            is Result.Error -> {
                ToastUtil.showToast("验证码错误")
            }
            else -> {}
        }
        val loadingDialog = LoadingDialogHolder.dialog
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        LoadingDialogHolder.dialog = null
    }
}
