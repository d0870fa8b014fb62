package com.jallenia.base.presenter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.activity.UserManager
import app.callback.FragmentCallback
import app.dialog.AppHolder
import app.presenter.tasks.ContinuousRewardAction
import app.presenter.tasks.MainSignLaunchAction
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.data.bean.RandomDataBean

/**
 * The home tab's requests: the floating items, the levels (each claimed after a video, its reward
 * doubled after another) and double mode. Its steps tell the tab through callback.
 */
class MainFragmentPresenter(fragment: FragmentCallback) : BasePresenter() {

    var callback: FragmentCallback? = fragment
    val fragmentCallback get() = callback

    /** The four floating items, in the order of the tab's slots. */
    val randomList = ArrayList<RandomDataBean>()

    /** Levels claimed today; the steps name it three ways. */
    var clickCount = 0
    val count get() = clickCount
    val step get() = clickCount

    /** The games the fourth item opens in turn (RandomDataBean.h5Type): clock-in, scratch card. */
    val positions = listOf(5, 6)
    var index = AppHolder.AppContextProvider.context().getSharedPreferences("h5:positionIndex", Context.MODE_PRIVATE)
        .getInt("h5:positionIndex", 0)
    val h5Type get() = positions
    val h5Index get() = index

    val doubleStatus get() = UserManager.getUserInfo(AppHolder.AppContextProvider.context()).startDoublePoint

    /** Offers a floating item's point gold; a video pays it, then then runs. */
    fun showRewardAd(activity: FragmentActivity?, point: String, then: () -> Unit) =
        ContinuousRewardAction(activity, this, point, then).invoke()

    /** Plays a video, then claims the current level; then runs once it is paid. */
    fun showAd(activity: FragmentActivity?, then: () -> Unit) {
        (activity as? BaseActivity<*, *>)?.showRewardAd(null, MainSignLaunchAction(this, activity, then))
    }

    fun showRewardDialog(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) =
        showRewardWithDouble(activity, doublePointSecret, isDouble, receivePoint, point, money) {}

    fun showDoubleDialog(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) =
        showRewardDialog(activity, doublePointSecret, isDouble, receivePoint, point, money)

    fun showReceivePointDialog(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) =
        showRewardDialog(activity, doublePointSecret, isDouble, receivePoint, point, money)

    fun showGoldReward(activity: Activity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) =
        showRewardDialog(activity, doublePointSecret, isDouble, receivePoint, point, money)
}
