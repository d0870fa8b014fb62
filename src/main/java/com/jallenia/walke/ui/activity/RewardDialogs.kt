package com.jallenia.walke.ui.activity

import android.app.Activity
import app.activity.UserManager
import app.dialog.DialogHelper2

/** Keeps the balance the server gave with a reward, and shows the reward in the reward dialog. */
fun showRewardKeepingBalance(activity: Activity, receivePoint: Int, point: Int, money: Float) {
    UserManager.saveBalance(activity, point, money)
    DialogHelper2.showRewardDialog(activity, false, receivePoint, point, money)
}
