/*
 * Builds the request for claiming the daily step reward. The step count goes with the user's
 * stepSalt through Logger.encrypt. The resulting stepData map is sent by DailyStepRequest inside
 * execute. If UserManager has no user in memory, it first restores one from the shared-preferences
 * JSON cache.
 */
package app.presenter.tasks

import android.content.Context
import app.activity.UserManager
import app.dialog.AppHolder
import app.util.Logger
import com.jallenia.base.data.bean.UserBean
import com.jallenia.walke.net.execute
import com.google.gson.Gson

/**
 * 每日步数领取接口请求。
 */
class DailyStepReceiveFetch(private val step: Int) {

    suspend fun invoke(): Any? {
        val map = HashMap<String, String>()
        val salt = step.toString()
        val context = AppHolder.appContext
        // 内存中没有用户信息时从本地缓存恢复
        if (UserManager.userInfo == null) {
            val userJson = context.getSharedPreferences(
                "user_info_bean_json",
                Context.MODE_PRIVATE
            ).getString("user_info_bean_json", "")
            // An empty or missing cache leaves userInfo null, which the fallback below handles.
            if (!userJson.isNullOrEmpty()) {
                UserManager.userInfo = Gson().fromJson(userJson, UserBean::class.java)
            }
        }
        // When there is no user in memory or in the cache, a default UserBean supplies the salt.
        val userSalt = (UserManager.userInfo ?: UserBean()).stepSalt
        val stepData = Logger.encrypt(salt, userSalt)
        map["stepData"] = stepData
        return execute {
            DailyStepRequest(map).invoke()
        }
    }
}
