/*
 * Routes a click on one captured dialog to one of two RewardDialogUtils dismiss helpers, chosen by
 * an integer fixed at construction.
 */
package com.ralterix.android.tools.redenvelope;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int i;
    public final Dialog dialog;
    public DialogClickListener(Dialog dialog, int i) {
        this.i = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects dismissDoubleRewardDialog. Any other value, such as 1 or -1, falls to the
        // default case and calls dismissSleepRuleDialogAlt.
        switch (this.i) {
            case 0:
                RewardDialogUtils.dismissDoubleRewardDialog(dialog, view);
                break;
            default:
                RewardDialogUtils.dismissSleepRuleDialogAlt(dialog, view);
                break;
        }
    }
}
