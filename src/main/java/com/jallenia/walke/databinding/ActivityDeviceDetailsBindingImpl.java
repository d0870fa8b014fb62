package com.jallenia.walke.databinding;

import android.view.View;

/** Binding with no variable; ActivityDeviceDetailsBinding finds the views. */
public class ActivityDeviceDetailsBindingImpl extends ActivityDeviceDetailsBinding {
    public ActivityDeviceDetailsBindingImpl(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
