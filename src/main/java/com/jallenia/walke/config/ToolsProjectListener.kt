package com.jallenia.walke.config

import android.content.Context
import android.content.Intent
import app.activity.UserManager
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.ralterix.android.tools.common.LibProjectListener

/** What the app does for the tools (App sets it at start): withdrawals, the user's gold, sharing. */
class ToolsProjectListener(private val context: Context) : LibProjectListener() {

    override fun toWithDrawActivity() {
        context.startActivity(Intent(context, WithDrawActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The gold the tools' games won: the user's balance and its worth become the server's. */
    override fun updateUserGold(receivePoint: String, point: String, money: String) {
        UserManager.saveBalance(context, point.toIntOrNull() ?: return, money.toFloatOrNull() ?: return)
    }

    override fun shareImage(url: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
