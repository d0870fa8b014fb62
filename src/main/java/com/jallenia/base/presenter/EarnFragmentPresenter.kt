package com.jallenia.base.presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.dialog.DialogHelper2
import app.presenter.tasks.AccessNewInviteCheck
import app.presenter.tasks.EarnLaunchAction
import app.presenter.tasks.EarnStartSignContinuation
import app.presenter.tasks.StartSignCoroutine
import app.presenter.tasks.checkAccessInviteHandler
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/** The earn tab: the day's sign-in and its double, and the task rewards, each claimed after a video. */
class EarnFragmentPresenter : BasePresenter() {

    fun interface GoldLoadedListener {
        fun onGoldLoaded(bean: EarnGoldBean)
    }

    fun interface EarnGoldListener {
        fun onEarnGoldUpdate(bean: EarnGoldBean)
    }

    var earnGoldBean: EarnGoldBean? = null
    var listener: GoldLoadedListener? = null
    var earnGoldListener: EarnGoldListener? = null

    /** Loads the earn page, signing in first if today's sign-in is not stored yet. */
    fun startSign(activity: FragmentActivity) {
        launch({ EarnStartSignContinuation().invokeSuspend() }, { StartSignCoroutine(this, activity)(it) }, {})
    }

    /** Asks whether an invited friend has withdrawn; onInvited runs if one has. */
    @Suppress("UNCHECKED_CAST")
    fun checkInvite(onInvited: () -> Unit) {
        launch({ AccessNewInviteCheck().invoke() }, { checkAccessInviteHandler(it as Result<AccessBean>, onInvited) }, {})
    }

    /** Plays a reward video, then claims the reward at url; onSuccess runs once it is granted. */
    fun receivePoint(activity: Activity, url: String, parameters: HashMap<String, String>?, isHideDialog: Boolean, onSuccess: () -> Unit) {
        (activity as BaseActivity<*, *>).showRewardAd(null, EarnLaunchAction(this, url, parameters ?: HashMap(), activity, onSuccess))
    }

    /** Keeps the new balance and shows the reward; a doubleable one is doubled after another video. */
    fun showRewardDialog(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) {
        val user = UserManager.getUserInfo(activity)
        user.point = point
        user.money = money
        UserManager.saveUserInfo(activity, user)
        DialogHelper2.showRewardDialog(activity, isDouble, receivePoint, point, money, onOK = {
            (activity as BaseActivity<*, *>).showRewardAd(null) { receiveDoublePoint(activity, doublePointSecret) }
        })
    }

    private fun receiveDoublePoint(activity: Activity, doublePointSecret: String) {
        val params = hashMapOf("doublePointSecret" to doublePointSecret)
        launch({ execute { getApi().receiveDoublePoint(params) } },
            { DoubleSignSuccessAction(it, activity) { earnGoldBean?.let { bean -> earnGoldListener?.onEarnGoldUpdate(bean) } }.invoke() },
            { DoubleSignErrorAction().invoke() })
    }
}
