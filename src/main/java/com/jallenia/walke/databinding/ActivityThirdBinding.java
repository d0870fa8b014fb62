/*
 * Abstract binding for activity_third that keeps no view fields and hands the local field count
 * chosen by its subclass to ViewDataBinding.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * activity_third: no view the screen uses.
 */
public abstract class ActivityThirdBinding extends ViewDataBinding {
    protected ActivityThirdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Binds the inflated layout. */
    @NonNull
    public static ActivityThirdBinding bind(@NonNull View view) {
        // Returns the binding already attached to view, or has DataBindingUtil create one, typed
        // by this method's return.
        return DataBindingUtil.bind(view);
    }
}
