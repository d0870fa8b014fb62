package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

/**
 * activity_health_clock_in: no screen inflates this layout; the binding is kept for the mapper.
 */
public abstract class ActivityHealthClockInBinding extends LookupBinding {
    protected ActivityHealthClockInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityHealthClockInBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
