/*
 * Runs one of two setup helpers when a dialog is shown, chosen by a mode fixed at construction.
 * Each helper receives the captured dialog and the interface passed to onShow.
 */
package com.ralterix.android.tools.redenvelope;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogOnShowListener2 implements DialogInterface.OnShowListener {
    public final int mode;
    public final Dialog dialog;
    public DialogOnShowListener2(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Mode 0 calls DialogUtils.onRuleTipsShow. Every other value, such as 1, calls
        // RewardDialogUtils.setFullScreenCarvePrizeRuleDialog.
        switch (this.mode) {
            case 0:
                DialogUtils.onRuleTipsShow(dialog, dialogInterface);
                break;
            default:
                RewardDialogUtils.setFullScreenCarvePrizeRuleDialog(dialog, dialogInterface);
                break;
        }
    }
}
