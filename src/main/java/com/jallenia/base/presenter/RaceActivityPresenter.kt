/*
 * Each request goes through BasePresenter.launch, so the fetch runs on the IO dispatcher and its
 * handler gets the result on the main thread. The network toast covers two cases: an error the
 * fetch throws, and a Result.Error it returns. enroll hands the map over unchanged, while
 * receiveReward first converts its values to text. showRewardDialog stores the new balance before
 * the dialog displays it.
 */
package com.jallenia.base.presenter

import android.app.Activity
import app.activity.UserManager
import app.dialog.DialogHelper2
import app.presenter.tasks.JoinRaceContinuation
import app.presenter.tasks.JoinRaceResultHandler
import app.presenter.tasks.ReceiveTaskResultHandler
import app.presenter.tasks.ReceiveTaskRewardFetch
import app.toast.ToastUtil
import com.jallenia.base.data.net.Result

/** The step race: entering tomorrow's race and claiming yesterday's share. */
class RaceActivityPresenter : BasePresenter() {

    fun enroll(activity: Activity, map: HashMap<String, Int>, onJoined: () -> Unit) {
        launch({ JoinRaceContinuation(map)() }, { JoinRaceResultHandler(activity, this, onJoined)(it) }, { networkError() })
    }

    fun receiveReward(activity: Activity, map: HashMap<String, Int>, onReceived: () -> Unit) {
        // The reward fetch takes string values, so each Int becomes its decimal text: a value of 3
        // is sent as "3".
        val params = HashMap(map.mapValues { it.value.toString() })
        launch({ ReceiveTaskRewardFetch(params)() }, { ReceiveTaskResultHandler(activity, this, onReceived).handle(it as Result<*>?) }, { networkError() })
    }

    /** Keeps the new balance and shows the reward dialog. */
    fun showRewardDialog(activity: Activity, doublePointSecret: String?, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) {
        UserManager.saveBalance(activity, point, money)
        DialogHelper2.showRewardDialog(activity, isDouble, receivePoint, point, money)
    }

    private fun networkError() = ToastUtil.show("当前网络不稳定，请重新操作")
}
