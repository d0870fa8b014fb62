package com.jallenia.walke.ui.splash

import android.content.Intent
import app.dialog.DialogHelper2
import com.jallenia.walke.ui.main.MainActivity
import com.pelsavel.android.me.core.PrivacyDialogBlockChain
import com.pelsavel.android.me.core.splash.SplashAdLauncherActivity

/**
 * The launcher. The ad layer shows the splash view and ad; until the user has accepted the
 * privacy agreement it asks for the agreement first. Declining asks once more, then the app ends.
 */
class SplashActivity : SplashAdLauncherActivity() {

    override fun showPrivacyDialog(chain: PrivacyDialogBlockChain, isSpecialChannel: Boolean) {
        DialogHelper2.showAgreementDialog(
            this,
            showExitTip1 = true,
            xmdy = isSpecialChannel,
            onOK = { chain.onAccept {} },
            onExit = { chain.onDenied(it) }
        )
    }

    override fun showPrivacyConfirmDialog(chain: PrivacyDialogBlockChain) {
        DialogHelper2.showCloseDialog(this, onClickAllow = { chain.onAccept {} }, onClickClose = { chain.onDenied(0) })
    }

    override fun getMainIntent() = Intent(this, MainActivity::class.java)
}
