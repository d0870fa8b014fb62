/*
 * Routes a click on a dialog button to one of two static handlers. The handler is chosen by an
 * integer mode fixed at construction, and each handler gets the stored dialog and the clicked
 * view.
 */
package com.ralterix.android.tools.base;

import android.app.Dialog;
import android.view.View;

import com.ralterix.android.tools.redenvelope.RewardDialogUtils;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    /**
     * The dialog comes before the mode in the arguments. Any value other than 0, including
     * negatives, takes the reward dialog path.
     */
    public DialogButtonClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to CommonUtil, any other mode to RewardDialogUtils.
        switch (this.mode) {
            case 0:
                CommonUtil.onDialogButtonClick(this.dialog, view);
                return;
            default:
                RewardDialogUtils.dismissRewardDialog(this.dialog, view);
                return;
        }
    }
}
