/*
 * Click listener whose target is typed only as KeyEvent.Callback, which Activity, View and Dialog
 * all implement, so one class can serve activities, a TextView, a Dialog and a plain View; kind
 * picks the handler.
 */
package com.pelsavel.android.me.activity;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelsavel.android.me.utils.DialogHelper;
import com.ralterix.android.tools.conversion.UnitConvertActivity;
import com.ralterix.android.tools.redenvelope.RewardDialogUtils;
import com.ralterix.android.tools.widget.generation.PasswordGenerationActivity;

public final class WebClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public WebClickListener(KeyEvent.Callback target, int data) {
        kind = data;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The cast for each case must match what the creator passed for that kind; kinds above 3
        // or below 0 all reach the password handler with target cast to View.
        switch (kind) {
            case 0 -> AdWebViewActivity.onIconCloseClick((AdWebViewActivity) target, v);
            case 1 -> DialogHelper.onTextViewClick((TextView) target, v);
            case 2 -> UnitConvertActivity.onUnitConvertClick((UnitConvertActivity) target, v);
            case 3 -> RewardDialogUtils.dismissCarvePrizeRuleDialog((Dialog) target, v);
            default -> PasswordGenerationActivity.onPasswordViewClick((View) target, v);
        }
    }
}
