/*
 * Resubmits an edited withdrawal application. submit() sends the contact and identity fields, the
 * application id and the stored oaid to withdrawEdit. A 200 reply refreshes the cached user
 * through keepWithdrawal and then reports success with an empty message. The secondary constructor
 * turns a LogicRequestCallback into the (ok, message) lambda and posts each outcome to the main
 * thread through mainHandler.
 */
package app.withdraw

import android.text.TextUtils
import app.dialog.InteractionTypes
import app.util.ToastUtil
import com.jallenia.base.data.net.getApi
import com.jallenia.walke.dialog.BaseResult
import com.jallenia.walke.dialog.BaseWrapperResult
import com.jallenia.walke.dialog.LogicRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawEditRequest(
    private val mobile: String,
    private val realName: String,
    private val idCardNo: String,
    private val withdrawApplyId: String,
    private val callback: (Boolean, String) -> Unit
) {
    /**
     * On success the handler receives a BaseResult built from withdrawApplyId, not from the
     * response, and on failure it receives the message text.
     */
    constructor(mobile: String, realName: String, idCardNo: String, withdrawApplyId: String, handler: LogicRequestCallback<BaseWrapperResult<BaseResult>, BaseResult?>) :
        this(mobile, realName, idCardNo, withdrawApplyId, { ok, msg -> mainHandler.post { if (ok) handler.onSuccess(BaseWrapperResult(BaseResult(withdrawApplyId))) else handler.onFailed(msg) } })

    suspend fun submit(){
        runCatching {
            getApi().withdrawEdit(hashMapOf<String, String>().apply {
                put("mobile",mobile)
                put("realName",realName)
                put("idCardNo",idCardNo)
                put("withdrawApplyId",withdrawApplyId)
                // Reads the oaid stored under that key, defaulting to an empty string; the cast
                // requires the stored value to be a String.
                put("oaid", InteractionTypes.get("oaid", "") as String)
            }
            )
        }.run {
            onSuccess {
                if(it.code == 200){
                    keepWithdrawal(it.data)
                    callback.invoke(true,"")
                }else{
                    // A non-200 reply sends its own msg when it has one, otherwise a fixed
                    // fallback text, always with ok set to false.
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
            // A thrown exception, such as a network failure, only shows a toast and never invokes
            // the callback, so the caller gets no outcome.
            onFailure {
                withContext(Dispatchers.Main) {
                    ToastUtil.show("请求错误，请检查网络")
                }
            }
        }
    }
}
