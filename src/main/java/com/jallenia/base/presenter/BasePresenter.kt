package com.jallenia.base.presenter

import android.app.Activity
import app.activity.UserManager
import app.dialog.DialogHelper2
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.base.data.net.Result

/**
 * A screen's requests: block runs off the main thread, then onSuccess with what it returned, or
 * onError with what it threw (or the Result.Error that execute made of it), on the main thread.
 */
abstract class BasePresenter {
    private val scope = MainScope()

    @Suppress("UNCHECKED_CAST")
    fun <T> launch(block: suspend () -> T, onSuccess: suspend (T) -> Unit, onError: suspend (Throwable) -> Unit) = scope.launch {
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
            return@launch
        }
        if (result is Result.Error) onError(result.throwable) else onSuccess(result)
    }

    /**
     * Keeps the new balance and shows the reward; a doubleable one is doubled after another video,
     * and onDoubled runs once the double is paid.
     */
    protected fun showRewardWithDouble(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int,
                                       point: Int, money: Float, onDoubled: () -> Unit) {
        val user = UserManager.getUserInfo(activity)
        user.point = point
        user.money = money
        UserManager.saveUserInfo(activity, user)
        DialogHelper2.showRewardDialog(activity, isDouble, receivePoint, point, money, onOK = {
            (activity as BaseActivity<*, *>).showRewardAd(null) {
                val params = hashMapOf("doublePointSecret" to doublePointSecret)
                launch({ execute { getApi().receiveDoublePoint(params) } },
                    { DoubleSignSuccessAction(it, activity, onDoubled).invoke() },
                    { DoubleSignErrorAction().invoke() })
            }
        })
    }
}
