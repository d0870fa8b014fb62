/*
 * Forwards a click to RewardDialogUtils.closeDoubleShakeRewardDialog along with the dialog and
 * callback captured at construction.
 */
package com.ralterix.android.tools.redenvelope;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackAltClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final Dialog dialog;
    public DialogCallbackAltClickListener(Function0 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The helper takes the dialog first and the callback second, the reverse of the
        // constructor's order, plus the clicked view.
        RewardDialogUtils.closeDoubleShakeRewardDialog(dialog, callback, view);
    }
}
