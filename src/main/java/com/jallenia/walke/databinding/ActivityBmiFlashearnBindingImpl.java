package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** activity_bmi_flashearn's binding, which the mapper builds: it keeps no views. */
public class ActivityBmiFlashearnBindingImpl extends LookupBinding {
    public ActivityBmiFlashearnBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
