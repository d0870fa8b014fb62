/*
 * Caches the signed-in user and token in memory, filling each lazily from its own
 * SharedPreferences file on first read. Saves go memory first, then storage, then a notification:
 * saveUserInfo posts an UpdateUserInformationEvent and saveToken passes the token to
 * Tools.updateToken. saveBalance edits and re-saves the current user. logout saves an empty token
 * and an empty UserBean, so later reads return those instead of any earlier user.
 */
package app.activity

import android.content.Context
import androidx.core.content.edit
import com.jallenia.base.data.bean.UpdateUserInformationEvent
import com.jallenia.base.data.bean.UserBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralterix.android.tools.common.Tools
import org.greenrobot.eventbus.EventBus

object UserManager{

    private var token: String? = null

    /** The user in memory; the callers' other names for it point here. */
    var userInfo: UserBean? = null
    /**
     * All four names delegate reads and writes to userInfo, so assigning any of them replaces the
     * same cached user.
     */
    var user by ::userInfo
    var cachedUser by ::userInfo
    var currentUser by ::userInfo
    var userBean by ::userInfo

    class UserTypeToken: TypeToken<UserBean>()

    fun getUserInfo(ctx: Context): UserBean {
        if (userInfo == null){
           val json = ctx.getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE).getString("user_info_bean_json","")
            // With nothing saved it returns a new empty UserBean without caching it, so each such
            // call yields a different object.
            if (json.isNullOrEmpty())return userInfo ?: UserBean()
            val user = Gson().fromJson<UserBean>(json, UserTypeToken().type)
            userInfo = user
        }
        return userInfo ?: UserBean()
    }

    fun getToken(ctx: Context): String {
        // The local copy shadows the field; this.token is the cache that is read and written
        // below.
        var token = token
        if (token == null || "" == token){
            token = ctx.getSharedPreferences("user_token", Context.MODE_PRIVATE).getString("user_token", "")
            if (token.isNullOrEmpty()){
                // Fall back to the token stored inside the saved user info
                val json = ctx.getSharedPreferences("user_info_bean_json", Context.MODE_PRIVATE).getString("user_info_bean_json","")
                // Reached only when the cache is null or empty, so this returns an empty string.
                if (json.isNullOrEmpty())return this.token ?: ""
                val user = Gson().fromJson<UserBean>(json, UserTypeToken().type)
                userInfo = user
                // Reading the token this way also replaces the cached user with the saved one.
                token = userInfo?.token
            }
            // A null or empty result is cached too, but the check above treats both as missing, so
            // the next call reads storage again.
            this.token = token
        }
        return this.token ?: ""
    }


    fun saveUserInfo(ctx: Context, userInfo: UserBean) {
        this.userInfo = userInfo
        val json = Gson().toJson(userInfo)
        ctx.getSharedPreferences("user_info_bean_json",Context.MODE_PRIVATE).edit {
            putString("user_info_bean_json",json)
        }
        EventBus.getDefault().post(UpdateUserInformationEvent(true))
    }

    /** Keeps the balance the server gave: the user's gold and its worth. */
    fun saveBalance(ctx: Context, point: Int, money: Float) {
        // If no user was saved this is a fresh empty UserBean, and saving it stores a user holding
        // only this balance.
        val user = getUserInfo(ctx)
        user.point = point
        user.money = money
        saveUserInfo(ctx, user)
    }

    fun saveToken(ctx: Context, token: String) {
        this.token = token
        ctx.getSharedPreferences("user_token",Context.MODE_PRIVATE).edit {
            putString("user_token",token)
        }
        Tools.updateToken(token)
    }

    /** Signs the user out: the token and the saved user are cleared. */
    fun logout(ctx: Context) {
        saveToken(ctx, "")
        saveUserInfo(ctx, UserBean())
    }
}
