/*
 * Forwards a view click to CommonUtil.onDialogActionClick with the dialog and action stored at
 * construction. The listener adds no logic of its own.
 */
package com.ralterix.android.tools.base;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Function0 action;
    public final Dialog dialog;

    public DialogActionClickListener(Function0 action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 action = this.action;
        CommonUtil.onDialogActionClick(this.dialog, action, view);
    }
}
