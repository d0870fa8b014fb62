package com.jallenia.base.presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.presenter.tasks.AccessNewInviteCheck
import app.presenter.tasks.EarnLaunchAction
import app.presenter.tasks.EarnStartSignContinuation
import app.presenter.tasks.StartSignCoroutine
import app.presenter.tasks.checkAccessInviteHandler
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result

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
    fun showRewardDialog(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) =
        showRewardWithDouble(activity, doublePointSecret, isDouble, receivePoint, point, money) {
            earnGoldBean?.let { bean -> earnGoldListener?.onEarnGoldUpdate(bean) }
        }
}
