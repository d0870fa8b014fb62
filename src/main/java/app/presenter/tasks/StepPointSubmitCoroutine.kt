/*
 * Sends today's step count to the daily step reward endpoint in the stepData header map. The user
 * must be known first, so a missing cached user is restored from saved JSON. Once restored, it
 * stays cached in UserManager for later calls.
 */
package app.presenter.tasks

import android.content.Context
import app.activity.UserManager
import app.dialog.AppHolder.AppContextProvider
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.google.gson.Gson
import crypto.Logger

suspend fun stepPointSubmit(stepValue: Int): Result<*> {
    val headCustomMap = HashMap<String, String>()
    val context: Context = AppContextProvider.getApplication()
    // Load the saved user from preferences when it is not cached yet
    if (UserManager.cachedUser == null) {
        val string = context.getSharedPreferences("user_info_bean_json", 0)
            .getString("user_info_bean_json", "")
        // If the stored JSON is empty or absent, the cache stays null.
        if (!string.isNullOrEmpty()) {
            UserManager.cachedUser = Gson().fromJson(string, UserBean::class.java)
        }
    }
    val user = UserManager.cachedUser
    // With no user, the stepSalt comes from a freshly built UserBean. For example, a count of 1234
    // is passed to Logger.encrypt as the text "1234".
    val step = Logger.encrypt(stepValue.toString(), (user ?: UserBean()).stepSalt)
    headCustomMap["stepData"] = step
    return execute { getApi().receiveDailyStepPoint(headCustomMap) }
}
