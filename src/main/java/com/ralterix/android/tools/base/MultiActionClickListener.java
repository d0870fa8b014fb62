/*
 * One click listener type serves three unrelated handlers, chosen by the mode given at
 * construction. Target and component are stored as loose types and cast only when a click arrives,
 * so the caller must pair each mode with matching objects.
 */
package com.ralterix.android.tools.base;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralterix.android.tools.conversion.NumberTransitionFragment;
import com.ralterix.android.tools.redenvelope.RewardDialogUtils;

import kotlin.jvm.functions.Function0;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final KeyEvent.Callback component;

    public MultiActionClickListener(Object target, KeyEvent.Callback component, int mode) {
        this.mode = mode;
        this.target = target;
        this.component = component;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The meaning of target and component depends on the mode.
        switch (this.mode) {
            // Mode 0 needs a Function0 target and a Dialog component, otherwise the casts throw
            // ClassCastException on click.
            case 0:
                Function0 action = (Function0) this.target;
                CommonUtil.onMultiActionClick((Dialog) this.component, action, view);
                return;
            case 1:
                Function0 rewardAction = (Function0) this.target;
                RewardDialogUtils.rewardAndDismissShakeRewardDialog((Dialog) this.component, rewardAction, view);
                return;
            // Every mode other than 0 or 1 needs an EditText target and a TextView component for
            // the number transition handler.
            default:
                NumberTransitionFragment.onTransitionClick((EditText) this.target, (TextView) this.component, view);
                return;
        }
    }
}
