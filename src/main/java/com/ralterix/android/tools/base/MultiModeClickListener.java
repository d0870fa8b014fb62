/*
 * Sends a click to either CommonUtil or MonetaryUnitFragment, depending on a mode set at
 * construction. The loosely typed target and component are cast to whatever the chosen handler
 * expects.
 */
package com.ralterix.android.tools.base;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralterix.android.tools.conversion.MonetaryUnitFragment;

import kotlin.jvm.functions.Function0;

public final class MultiModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final KeyEvent.Callback component;

    public MultiModeClickListener(Object target, KeyEvent.Callback component, int mode) {
        this.mode = mode;
        this.target = target;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        // The meaning of target and component depends on the mode.
        switch (this.mode) {
            // Needs a Function0 target and a Dialog component; mismatched objects fail with
            // ClassCastException only when clicked, not at construction.
            case 0:
                Function0 action = (Function0) this.target;
                CommonUtil.onMultiModeClick((Dialog) this.component, action, view);
                return;
            // Any nonzero mode casts to EditText and TextView.
            default:
                MonetaryUnitFragment.onConvertClick((EditText) this.target, (TextView) this.component, view);
                return;
        }
    }
}
