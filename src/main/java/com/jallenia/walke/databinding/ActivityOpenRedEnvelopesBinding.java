/*
 * Abstract binding for the red-envelope screen that keeps no views and passes its component, root
 * and local field count straight to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** activity_open_red_envelopes: its binding keeps no views. */
public abstract class ActivityOpenRedEnvelopesBinding extends ViewDataBinding {
    protected ActivityOpenRedEnvelopesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
