/*
 * Submits a first withdrawal request. submit() sends the contact and identity fields, the amount,
 * the method and the stored oaid to withdrawSubmit. A 200 reply refreshes the cached user through
 * keepWithdrawal and reports success with the reply's tips. Non-200 replies report a message to
 * the callback on the main dispatcher, while thrown exceptions only show a toast. keepWithdrawal
 * and mainHandler are declared here and are also used by WithdrawEditRequest.
 */
package app.withdraw

import android.text.TextUtils
import android.os.Handler
import android.os.Looper
import app.activity.UserManager
import app.dialog.AppHolder
import app.dialog.InteractionTypes
import app.util.ToastUtil
import com.jallenia.base.data.bean.WithdrawSubmitBean
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.dialog.BaseResult
import com.jallenia.walke.dialog.BaseWrapperResult
import com.jallenia.walke.dialog.LogicRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawOneRequest(
    private val mobile: String,
    private val realName: String,
    private val idCardNo: String,
    private val withdrawMoney: String,
    private val withdrawMethod: Int,
    private val callback: (Boolean, String) -> Unit
) {
    /**
     * On success the handler gets a BaseWrapperResult holding null, so the server's tips text is
     * not passed on by this path; failures pass the message to onFailed.
     */
    constructor(mobile: String, realName: String, idCardNo: String, withdrawMoney: String, withdrawMethod: Int, handler: LogicRequestCallback<BaseWrapperResult<BaseResult?>, BaseResult?>) :
        this(mobile, realName, idCardNo, withdrawMoney, withdrawMethod, { ok, msg -> mainHandler.post { if (ok) handler.onSuccess(BaseWrapperResult(null)) else handler.onFailed(msg) } })

    suspend fun submit(){
        runCatching {
            getApi().withdrawSubmit(hashMapOf<String, String>().apply {
                put("mobile",mobile)
                put("realName",realName)
                put("idCardNo",idCardNo)
                put("withdrawMoney",withdrawMoney)
                put("oaid", InteractionTypes.get("oaid", "") as String)
                // withdrawMethod is sent as its decimal text, so 2 becomes "2".
                put("withdrawMethod",withdrawMethod.toString())
            }
            )
        }.run {
            onSuccess {
                if(it.code == 200){
                    keepWithdrawal(it.data)
                    // Unlike the non-200 branches, this call is not wrapped in withContext, so it
                    // runs on the dispatcher that called submit().
                    callback.invoke(true,it.data.tips)
                }else{
                    if(!TextUtils.isEmpty(it.msg)){
                        withContext(Dispatchers.Main) {
                            callback.invoke(false,it.msg)
                        }
                    }else{
                        withContext(Dispatchers.Main) {
                            callback.invoke(false,"请求错误，未知异常")
                        }
                    }
                }
            }
            onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.show("请求错误，请检查网络")
                }
            }
        }
    }
}

/** Update the cached user after a successful withdrawal (a first submission or a resubmission). */
internal fun keepWithdrawal(data: WithdrawSubmitBean) {
    // Reads, changes and saves the stored user in one pass: hasWithdraw becomes 1, and point and
    // money are replaced with the server's values rather than adjusted locally.
    val user = UserManager.getUserInfo(AppHolder.contextProvider.get())
    user.hasWithdraw = 1
    user.point = data.point
    user.money = data.money
    UserManager.saveUserInfo(AppHolder.contextProvider.get(), user)
}

/** Hands request outcomes to the UI thread. */
internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
