package com.jallenia.base.presenter

import android.app.Activity
import app.activity.UserManager
import app.dialog.DialogHelper2

/** The turntable tab: its requests, and the prize a draw won. */
class LuckFragmentPresenter : BasePresenter() {

    /** Keeps the balance the draw left and, with showDialog, shows the prize (gold or phone pieces). */
    fun receiveLuckReward(
        activity: Activity, planId: String, isAd: Boolean, receivePoint: Int, point: Int, money: Float,
        receiveMobileFragment: Int, showDialog: Boolean
    ) {
        UserManager.saveBalance(activity, point, money)
        if (showDialog) DialogHelper2.showRewardDialog(activity, isAd, receivePoint, point, money, receiveMobileFragment)
    }
}
