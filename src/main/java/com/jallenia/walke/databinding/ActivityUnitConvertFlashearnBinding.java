/*
 * Abstract binding for the unit conversion screen with no view fields, passing component, root and
 * local field count straight to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** activity_unit_convert_flashearn: its binding keeps no views. */
public abstract class ActivityUnitConvertFlashearnBinding extends ViewDataBinding {
    protected ActivityUnitConvertFlashearnBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
