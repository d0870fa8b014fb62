package com.pelsavel.android.me.activity;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The link button of a dialog: closes the dialog, then runs onReceive. kind tells the callers
 * apart (1: the reward button of the race-joined dialog).
 */
public final class InsertLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final Function0<Unit> onReceive;

    public InsertLinkClickListener(int kind, Dialog dialog, Function0<Unit> onReceive) {
        this.kind = kind;
        this.dialog = dialog;
        this.onReceive = onReceive;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        onReceive.invoke();
    }
}
