package com.jallenia.walke.ui.fragment

import android.app.Dialog

/** The reward dialog's "play again" after its video: the dialog closes, then as ShowAdCallback. */
class ShowCapsuleAdCallback(private val dialog: Dialog, private val fragment: LuckyCapsuleFragment) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        ShowAdCallback(fragment)()
    }
}
