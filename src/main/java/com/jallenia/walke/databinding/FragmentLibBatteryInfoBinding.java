package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** fragment_lib_battery_info: no view fields; it passes the component, root and field count through. */
public abstract class FragmentLibBatteryInfoBinding extends ViewDataBinding {
    protected FragmentLibBatteryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
