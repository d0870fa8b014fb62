/*
 * Forwards a click to CommonUtil.onDialogCallbackClick with the stored dialog and callback, using
 * a different CommonUtil handler from the action listener.
 */
package com.ralterix.android.tools.base;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogCallbackClickListener implements View.OnClickListener {
    public final Function0 action;
    public final Dialog dialog;

    /**
     * Neither argument is checked here; both are handed on unchanged when the click happens.
     */
    public DialogCallbackClickListener(Function0 action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 action = this.action;
        CommonUtil.onDialogCallbackClick(this.dialog, action, view);
    }
}
