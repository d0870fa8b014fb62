package com.jallenia.base.presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.presenter.tasks.IdiomSignErrorHandler
import app.presenter.tasks.IdiomStartSignCoroutine
import app.presenter.tasks.StartSignCoroutine2
import app.presenter.tasks.idiomDetailContinuation
import app.presenter.tasks.idiomDetailErrorHandler
import app.presenter.tasks.idiomDetailResultHandler
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.IdiomGuessDetail

/** The idiom quiz: fetching the next question, the day's sign-in, and the extra rewards' dialog. */
class IdiomFragmentPresenter : BasePresenter() {

    fun loadIdiomGuessDetail(activity: Activity, gameType: Int, onDetail: (IdiomGuessDetail) -> Unit) {
        val params = hashMapOf("gameType" to gameType.toString())
        launch({ idiomDetailContinuation(params) }, { idiomDetailResultHandler(it, onDetail) }, { idiomDetailErrorHandler(it) })
    }

    /** Signs in unless today's sign-in is stored; onSuccess gets the earn page once it is done. */
    fun startSign(activity: FragmentActivity, onSuccess: (EarnGoldBean) -> Unit) {
        launch({ IdiomStartSignCoroutine().startSign() }, { StartSignCoroutine2(this, onSuccess, activity)(it) }, { IdiomSignErrorHandler(it) })
    }

    /** Keeps the new balance and shows the reward; a doubleable one is doubled after a video. */
    fun showGoldReward(activity: FragmentActivity, doublePointSecret: String, isDouble: Boolean, receivePoint: Int, point: Int, money: Float) =
        showRewardWithDouble(activity, doublePointSecret, isDouble, receivePoint, point, money) {}
}
