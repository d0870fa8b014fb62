package com.jallenia.walke.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** activity_data_count's binding, which the mapper builds: it keeps no views. */
public class ActivityDataCountBindingImpl extends LookupBinding {
    public ActivityDataCountBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
