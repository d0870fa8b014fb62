/*
 * Forwards a click to RewardDialogUtils.rewardAndDismissShakeRedDialog along with the captured
 * dialog and callback.
 */
package com.ralterix.android.tools.redenvelope;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final Dialog dialog;
    public DialogCallbackClickListener(Function0 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The argument order is dialog, callback, view, which differs from the constructor's
        // callback-then-dialog order.
        RewardDialogUtils.rewardAndDismissShakeRedDialog(dialog, callback, view);
    }
}
